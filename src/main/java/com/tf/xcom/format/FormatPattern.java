/*
 * Stores one number-format pattern after applyPattern scans it once: outside quotes a backslash
 * skips the next character and square brackets are counted, and each double quote toggles the
 * quoted state.
 */
package com.tf.xcom.format;

/**
 * An Excel number-format pattern.
 */
public class FormatPattern implements NumberFormatPattern {
    private String pattern;

    public FormatPattern() {
    }

    /** Keeps the pattern; a quoted literal or a [..] section left open is invalid. */
    public void applyPattern(String pattern, boolean excelSyntax) throws FormatException {
        boolean quoted = false;
        int brackets = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char ch = pattern.charAt(i);
            if (ch == '\\' && !quoted) {
                i++;
            } else if (ch == '"') {
                quoted = !quoted;
            } else if (!quoted && ch == '[') {
                brackets++;
            } else if (!quoted && ch == ']') {
                brackets--;
            }
        }
        // For example [Red]"x" ends with brackets 0 and quoted false and is kept, while "abc ends
        // inside a quote and throws, leaving the earlier pattern in place.
        if (quoted || brackets != 0) {
            throw new FormatException();
        }
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }
}
