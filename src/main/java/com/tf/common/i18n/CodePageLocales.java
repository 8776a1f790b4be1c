package com.tf.common.i18n;

/**
 * LOGIC (lookup).
 */
public class CodePageLocales {
    public static String getLocale(int codePage) {
        // TODO-GEN
        return null;
    }
}
