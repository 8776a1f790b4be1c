package com.tf.xcom.format;

/**
 * Locale-dependent format symbols; the separator is the line separator.
 */
public class FormatSymbols {
    /**
     * Always '\n': the class has no way to change it.
     */
    private char separator = '\n';

    public FormatSymbols() {
    }
    public char getSeparator() {
        return separator;
    }
}
