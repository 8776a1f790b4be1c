/*
 * Stores the eight corner values of an anchor exactly as passed, returning rows and columns as
 * ints and the four offsets narrowed to short.
 */
package com.tf.ccdoc;

/**
 * Cell anchor: (row, row offset, col, col offset) of the top-left and bottom-right corners.
 */
public class CellRectangle {
    private int firstRow;
    private int firstRowOffset;
    private int firstCol;
    private int firstColOffset;
    private int lastRow;
    private int lastRowOffset;
    private int lastCol;
    private int lastColOffset;

    /**
     * Each row and column is followed by its offset, top-left corner first.
     */
    public CellRectangle(int firstRow, int firstRowOffset, int firstCol, int firstColOffset, int lastRow, int lastRowOffset, int lastCol, int lastColOffset) {
        this.firstRow = firstRow;
        this.firstRowOffset = firstRowOffset;
        this.firstCol = firstCol;
        this.firstColOffset = firstColOffset;
        this.lastRow = lastRow;
        this.lastRowOffset = lastRowOffset;
        this.lastCol = lastCol;
        this.lastColOffset = lastColOffset;
    }
    public int getFirstRow() {
        return firstRow;
    }
    /**
     * The cast keeps the low 16 bits: an offset of 40000 comes back as -25536, so offsets only
     * return intact within -32768 to 32767.
     */
    public short getFirstRowOffset() {
        return (short) firstRowOffset;
    }
    public int getFirstColumn() {
        return firstCol;
    }
    public short getFirstColumnOffset() {
        return (short) firstColOffset;
    }
    public int getLastRow() {
        return lastRow;
    }
    public short getLastRowOffset() {
        return (short) lastRowOffset;
    }
    public int getLastColumn() {
        return lastCol;
    }
    public short getLastColumnOffset() {
        return (short) lastColOffset;
    }
}
