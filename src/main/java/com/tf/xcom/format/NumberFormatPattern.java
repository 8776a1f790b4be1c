package com.tf.xcom.format;

/**
 * A number-format pattern as stored in the book's number-format table; implemented by FormatPattern.
 */
public interface NumberFormatPattern {
}
