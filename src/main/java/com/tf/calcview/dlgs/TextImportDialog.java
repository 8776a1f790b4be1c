package com.tf.calcview.dlgs;

/**
 * UI; only the chosen encoding is read.
 */
public class TextImportDialog {
    /** The charset chosen for text import; the platform default until one is chosen. */
    public static String encoding = java.nio.charset.Charset.defaultCharset().name();
}
