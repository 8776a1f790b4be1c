package com.tf.ccdoc;

import com.tf.xcom.format.NumberFormatPattern;

/**
 * DATA. The book's number-format table (type name invented).
 */
public class NumberFormats {
    private int nextIndex;

    public void setNextIndex(int index) {
        this.nextIndex = index;
    }
    public void setFormat(int index, NumberFormatPattern pattern) {
        // TODO-GEN
    }
}
