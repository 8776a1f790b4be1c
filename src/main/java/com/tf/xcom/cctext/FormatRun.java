package com.tf.xcom.cctext;

/**
 * Formatting run: first character index and font index.
 */
public class FormatRun {
    private short firstChar;
    private short fontIndex;

    public FormatRun(short firstChar, short fontIndex) {
        this.firstChar = firstChar;
        this.fontIndex = fontIndex;
    }
    public short getFontIndex() {
        return fontIndex;
    }
}
