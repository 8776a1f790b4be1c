package com.tf.ccdoc;

/**
 * A range of cells: (firstRow, firstCol, lastRow, lastCol), in the constructor's order.
 */
public class CellRange {
    private int firstRow;
    private int firstCol;
    private int lastRow;
    private int lastCol;

    /**
     * Each corner gives its row, then its column; ConditionalRange takes both rows before both
     * columns.
     */
    public CellRange(int firstRow, int firstCol, int lastRow, int lastCol) {
        this.firstRow = firstRow;
        this.firstCol = firstCol;
        this.lastRow = lastRow;
        this.lastCol = lastCol;
    }
    public int getFirstColumn() {
        return firstCol;
    }
    public int getLastColumn() {
        return lastCol;
    }
}
