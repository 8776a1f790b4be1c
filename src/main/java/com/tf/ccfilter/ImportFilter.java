package com.tf.ccfilter;

/**
 * Contract of a file import filter.
 */
public interface ImportFilter {
}
