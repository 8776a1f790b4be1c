/*
 * Maps a format index to its pattern; getFormat returns null for an index never set, and a
 * repeated index replaces the pattern. nextIndex is only stored: setFormat does not advance it.
 */
package com.tf.ccdoc;

import java.util.HashMap;

import com.tf.xcom.format.NumberFormatPattern;

/**
 * The book's number-format table.
 */
public class NumberFormats {
    private int nextIndex;
    private HashMap formats = new HashMap();

    public void setNextIndex(int index) {
        this.nextIndex = index;
    }
    public void setFormat(int index, NumberFormatPattern pattern) {
        formats.put(new Integer(index), pattern);
    }
    public NumberFormatPattern getFormat(int index) {
        return (NumberFormatPattern) formats.get(new Integer(index));
    }
}
