package com.tf.xcom.ccformat.format;

/**
 * Constant interface; unused by FormatTables.
 */
public interface FormatFlags {
}
