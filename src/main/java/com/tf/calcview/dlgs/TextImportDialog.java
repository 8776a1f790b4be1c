package com.tf.calcview.dlgs;

/**
 * Stand-in for the application's text import dialog: only the encoding chosen in it is read.
 */
public class TextImportDialog {
    /** The charset chosen for text import; the platform default until one is chosen. */
    public static String encoding = java.nio.charset.Charset.defaultCharset().name();
}
