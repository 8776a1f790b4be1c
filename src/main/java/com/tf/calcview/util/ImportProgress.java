package com.tf.calcview.util;

/**
 * Progress of a text import.
 */
public interface ImportProgress {
}
