package com.tf.xcom.ccformat.dlgs;

/**
 * UI class; only a static helper is used.
 */
public class FontDialog {
    /** The four style names in the order Regular, Italic, Bold, Bold Italic. */
    public static String[] getDefaultStyleNames() {
        return new String[] { "Regular", "Italic", "Bold", "Bold Italic" };
    }
}
