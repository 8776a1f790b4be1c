package com.tf.common.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * LOGIC.
 */
public class Resources {
    public static ResourceBundle getBundle(String name, Locale locale, ClassLoader loader) {
        // TODO-GEN
        return null;
    }
}
