package com.tf.xcom.ccformat.format;

/**
 * Constant interface; no name of it is used by XlsBinaryReader or FormatTables.
 */
public interface FormatConstants {
}
