package com.tf.xcom.format;

/**
 * Invalid number-format pattern.
 */
public class FormatException extends Exception {
}
