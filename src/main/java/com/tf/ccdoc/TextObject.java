/*
 * Holds a text box's text, runs, rotation, alignments and lock flag, set one field at a time; only
 * the text can be read back. Runs are kept as the caller's array without a copy, and they stay
 * null until setRuns is called.
 */
package com.tf.ccdoc;

import com.tf.drawing.ShapeStyle;
import com.tf.xcom.cctext.FormatRun;

/**
 * A TXO record (text box text, alignment, rotation, runs); stored on the shape with DrawingObject.setStyle.
 */
public class TextObject implements com.tf.drawing.ShapeStyle {
    /**
     * Rotation and both alignments are raw codes stored without range checks.
     */
    private short rotation;
    private byte horizontalAlignment;
    private byte verticalAlignment;
    private boolean locked;
    private String text;
    private FormatRun[] runs;

    public TextObject() {
    }
    public void setRotation(short rotation) {
        this.rotation = rotation;
    }
    public void setHorizontalAlignment(byte alignment) {
        this.horizontalAlignment = alignment;
    }
    public void setVerticalAlignment(byte alignment) {
        this.verticalAlignment = alignment;
    }
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
    public void setText(String text) {
        this.text = text;
    }
    public String getText() {
        return text;
    }
    public void setRuns(FormatRun[] runs) {
        this.runs = runs;
    }
}
