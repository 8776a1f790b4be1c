package com.tf.xcom.format;

/**
 * LOGIC (parser). Excel number-format pattern; FORMAT records create it, the table stores it as NumberFormatPattern.
 */
public class FormatPattern implements NumberFormatPattern {
    public FormatPattern() {
    }
    public void applyPattern(String pattern, boolean excelSyntax) throws FormatException {
        // TODO-GEN
    }
}
