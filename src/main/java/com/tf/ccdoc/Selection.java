package com.tf.ccdoc;

/**
 * DATA. SELECTION of the active pane.
 */
public class Selection {
    private int rangeCount;
    private int sheetIndex;

    public void setActiveCell(int row, int col) {
        // TODO-GEN
    }
    public void setRangeCount(int count) {
        this.rangeCount = count;
    }
    public void setSheetIndex(int index) {
        this.sheetIndex = index;
    }
    public void setRange(int index, int firstRow, int firstCol, int lastRow, int lastCol) {
        // TODO-GEN
    }
}
