package com.tf.calcview.util;

/**
 * Localises a message key or template.
 */
public interface StringLocalizer {
    String localize(String text);
}
