package com.tf.xcom.pattern;

/**
 * Constant interface; unused by FormatTables.
 */
public interface PatternConstants {
}
