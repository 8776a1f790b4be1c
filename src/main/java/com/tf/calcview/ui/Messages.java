/*
 * Looks up key in the default-locale bundle; a missing bundle or key returns the key itself
 * instead of throwing.
 */
package com.tf.calcview.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Localised UI strings.
 */
public class Messages {
    public static String getString(String key) {
        try {
            return ResourceBundle.getBundle("com.tf.calcview.ui.resources.Messages").getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
