package com.tf.xcom.pattern;

/**
 * Constant interface; unused by FormatTables (can stay empty).
 */
public interface PatternConstants {
}
