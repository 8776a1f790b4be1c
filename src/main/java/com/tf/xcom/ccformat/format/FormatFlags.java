package com.tf.xcom.ccformat.format;

/**
 * Constant interface; unused by FormatTables (can stay empty).
 */
public interface FormatFlags {
}
