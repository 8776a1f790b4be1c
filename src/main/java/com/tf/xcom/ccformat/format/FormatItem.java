package com.tf.xcom.ccformat.format;

/**
 * Implemented by com.tf.ccfilter.FormatRecord; nothing calls through it.
 */
public interface FormatItem {
}
