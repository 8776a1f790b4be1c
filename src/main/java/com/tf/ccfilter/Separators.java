/*
 * Holds fixed separator strings. NEWLINE is set once at class load from the separator character of
 * a newly created FormatSymbols, so it need not be a line break.
 */
package com.tf.ccfilter;

import com.tf.xcom.format.FormatSymbols;

public class Separators {

    public static final String TAB = "\t";
    public static final String SPACE = " ";
    public static final String QUOTE = "\"";

    public static final String CR = "\r";
    public static final String LF = "\n";
    public static final String CRLF = "\r\n";

    public static final String NEWLINE;

    static {
        FormatSymbols format = new FormatSymbols();
        NEWLINE = new Character(format.getSeparator()).toString();
    }
}
