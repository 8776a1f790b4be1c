package com.tf.xcom.format;

/**
 * DATA. Locale-dependent format symbols.
 */
public class FormatSymbols {
    private char separator;

    public FormatSymbols() {
    }
    public char getSeparator() {
        return separator;
    }
}
