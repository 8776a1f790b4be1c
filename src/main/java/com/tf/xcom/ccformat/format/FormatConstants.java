package com.tf.xcom.ccformat.format;

/**
 * Constant interface; no name of it is used by XlsBinaryReader or FormatTables (can stay empty).
 */
public interface FormatConstants {
}
