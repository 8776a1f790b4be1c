package com.tf.calcview.dlgs;

/**
 * UI; only the chosen encoding is read.
 */
public class TextImportDialog {
    public static String encoding;
}
