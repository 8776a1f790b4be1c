/*
 * Pairs text with optional formatting runs; the one-argument constructor leaves runs null, and
 * getRuns returns the stored array itself.
 */
package com.tf.ccdoc;

import com.tf.xcom.cctext.FormatRun;

/**
 * Text with formatting runs (SST entry).
 */
public class RichString {
    private String text;
    private FormatRun[] runs;

    public RichString(String text) {
        this.text = text;
    }
    public RichString(String text, FormatRun[] runs) {
        this.text = text;
        this.runs = runs;
    }
    public String getText() {
        return text;
    }
    public FormatRun[] getRuns() {
        return runs;
    }
}
