package com.tf.calcview.ui;

/**
 * LOGIC (lookup). Localised UI strings.
 */
public class Messages {
    public static String getString(String key) {
        // TODO-GEN
        return null;
    }
}
