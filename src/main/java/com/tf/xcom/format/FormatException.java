package com.tf.xcom.format;

/**
 * Invalid number-format pattern. Checked (FormatRecord catches it).
 */
public class FormatException extends Exception {
}
