package com.tf.common.util;

import java.util.Locale;
import java.util.ResourceBundle;

public class Resources {
    /**
     * The bundle of exactly this locale (or the base bundle): no fall-back to the
     * platform's default locale, so that each language gives its own strings.
     */
    public static ResourceBundle getBundle(String name, Locale locale, ClassLoader loader) {
        // A bundle missing for both the locale and the base name still throws
        // MissingResourceException.
        return ResourceBundle.getBundle(name, locale, loader,
                ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT));
    }
}
