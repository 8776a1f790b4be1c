package com.tf.xcom.ccformat.format;

import java.util.Locale;

/**
 * DATA. Supported UI languages.
 */
public class Languages {
    public static final short[] LANGUAGE_IDS = null;
    public static Locale getLocale(short languageId) {
        // TODO-GEN
        return null;
    }
}
