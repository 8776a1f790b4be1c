/*
 * Stores a CONDFMT range exactly as given. The constructor takes rows before columns (firstRow,
 * lastRow, firstCol, lastCol), unlike CellRange, and keeps the areas array itself rather than a
 * copy.
 */
package com.tf.ccdoc;

/**
 * CONDFMT bounding range, recalc flag and areas.
 */
public class ConditionalRange {
    private int firstRow;
    private int lastRow;
    private int firstCol;
    private int lastCol;
    private boolean toughRecalc;
    private CellRange[] areas;

    public ConditionalRange(int firstRow, int lastRow, int firstCol, int lastCol, boolean toughRecalc, CellRange[] areas) {
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.firstCol = firstCol;
        this.lastCol = lastCol;
        this.toughRecalc = toughRecalc;
        this.areas = areas;
    }
}
