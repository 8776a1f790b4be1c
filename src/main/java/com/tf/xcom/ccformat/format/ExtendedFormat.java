/*
 * Keeps each value of one cell format in its own primitive field, set once by the constructor and
 * not changed by any method here. As a CellFormat it can be stored in an XfTable and duplicated
 * with copy(), whose clone() copies every one of these primitive fields, so changing the copy
 * leaves the original alone.
 */
package com.tf.xcom.ccformat.format;

/**
 * A CellFormat built from an XF record (mapped values).
 */
public class ExtendedFormat extends CellFormat {
    private short numberFormatIndex;
    private short fontIndex;
    private byte hAlign;
    private byte vAlign;
    private boolean wrap;
    private byte indent;
    private short rotation;
    private boolean shrinkToFit;
    /**
     * Kept apart from the merge flag inherited from CellFormat: setMergeFlag changes that flag and
     * leaves this field as the constructor set it.
     */
    private boolean mergeCell;
    private byte topStyle;
    private byte topColor;
    private byte bottomStyle;
    private byte bottomColor;
    private byte leftStyle;
    private byte leftColor;
    private byte rightStyle;
    private byte rightColor;
    private byte diagStyle;
    private byte diagColor;
    private byte diagType;
    private byte patternBackColor;
    private byte pattern;
    private byte patternForeColor;
    private boolean locked;
    private boolean hidden;
    private boolean quotePrefix;
    private byte readingOrder;

    /**
     * The 27 arguments are positional and 18 of them are bytes, so a caller must pass them exactly
     * in this order; two swapped byte values would still compile.
     */
    public ExtendedFormat(short numberFormatIndex, short fontIndex, byte hAlign, byte vAlign, boolean wrap, byte indent, short rotation, boolean shrinkToFit, boolean mergeCell, byte topStyle, byte topColor, byte bottomStyle, byte bottomColor, byte leftStyle, byte leftColor, byte rightStyle, byte rightColor, byte diagStyle, byte diagColor, byte diagType, byte patternBackColor, byte pattern, byte patternForeColor, boolean locked, boolean hidden, boolean quotePrefix, byte readingOrder) {
        this.numberFormatIndex = numberFormatIndex;
        this.fontIndex = fontIndex;
        this.hAlign = hAlign;
        this.vAlign = vAlign;
        this.wrap = wrap;
        this.indent = indent;
        this.rotation = rotation;
        this.shrinkToFit = shrinkToFit;
        this.mergeCell = mergeCell;
        this.topStyle = topStyle;
        this.topColor = topColor;
        this.bottomStyle = bottomStyle;
        this.bottomColor = bottomColor;
        this.leftStyle = leftStyle;
        this.leftColor = leftColor;
        this.rightStyle = rightStyle;
        this.rightColor = rightColor;
        this.diagStyle = diagStyle;
        this.diagColor = diagColor;
        this.diagType = diagType;
        this.patternBackColor = patternBackColor;
        this.pattern = pattern;
        this.patternForeColor = patternForeColor;
        this.locked = locked;
        this.hidden = hidden;
        this.quotePrefix = quotePrefix;
        this.readingOrder = readingOrder;
    }
    public short getNumberFormatIndex() {
        return numberFormatIndex;
    }
    public short getFontIndex() {
        return fontIndex;
    }
}
