/*
 * Maps a Windows language id to a Locale by position, LANGUAGE_IDS[i] to LOCALES[i], so 0x0407
 * gives Locale.GERMANY and any unlisted id gives Locale.ROOT.
 */
package com.tf.xcom.ccformat.format;

import java.util.Locale;

/**
 * Supported UI languages.
 */
public class Languages {
    /** Windows language ids: English (US), German. */
    public static final short[] LANGUAGE_IDS = { 0x0409, 0x0407 };

    private static final Locale[] LOCALES = { Locale.US, Locale.GERMANY };

    public static Locale getLocale(short languageId) {
        for (int i = 0; i < LANGUAGE_IDS.length; i++) {
            if (LANGUAGE_IDS[i] == languageId) {
                return LOCALES[i];
            }
        }
        return Locale.ROOT;
    }
}
