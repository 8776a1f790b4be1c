package com.tf.common.i18n;

/**
 * LOGIC.
 */
public class CharsetUtil {
    public static String getDefaultCharset() {
        // TODO-GEN
        return null;
    }
}
