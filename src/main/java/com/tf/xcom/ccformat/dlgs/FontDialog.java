package com.tf.xcom.ccformat.dlgs;

/**
 * Stand-in for the application's font dialog: only its default style names are used.
 */
public class FontDialog {
    /** The four style names in the order Regular, Italic, Bold, Bold Italic. */
    public static String[] getDefaultStyleNames() {
        // A new array on each call, so a caller may change its copy.
        return new String[] { "Regular", "Italic", "Bold", "Bold Italic" };
    }
}
