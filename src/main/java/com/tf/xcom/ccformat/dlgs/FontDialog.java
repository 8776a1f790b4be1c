package com.tf.xcom.ccformat.dlgs;

/**
 * UI class; only a static helper is used.
 */
public class FontDialog {
    public static String[] getDefaultStyleNames() {
        // TODO-GEN
        return null;
    }
}
