/*
 * Records the active cell and a list of cell ranges by slot; rangeCount is stored apart from how
 * many slots the list holds.
 */
package com.tf.ccdoc;

/**
 * SELECTION of the active pane.
 */
public class Selection {
    private int rangeCount;
    private int sheetIndex;
    private int activeRow;
    private int activeColumn;
    private java.util.ArrayList ranges = new java.util.ArrayList();

    public void setActiveCell(int row, int col) {
        this.activeRow = row;
        this.activeColumn = col;
    }
    public void setRangeCount(int count) {
        this.rangeCount = count;
    }
    public void setSheetIndex(int index) {
        this.sheetIndex = index;
    }
    /**
     * Pads the list with nulls up to index, so setRange(2, ...) on an empty list leaves slots 0
     * and 1 null; a negative index throws.
     */
    public void setRange(int index, int firstRow, int firstCol, int lastRow, int lastCol) {
        while (ranges.size() <= index) {
            ranges.add(null);
        }
        ranges.set(index, new CellRange(firstRow, firstCol, lastRow, lastCol));
    }
}
