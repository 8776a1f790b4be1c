/*
 * Keeps a row's RowInfo and the span of columns added to it; both column bounds start at -1.
 */
package com.tf.ccdoc;

/**
 * A row: its info block and used column range.
 */
public class RowFormat {
    private RowInfo info = new RowInfo();
    private int row;
    private int firstColumn = -1;
    private int lastColumn = -1;

    public RowFormat(int row) {
        this.row = row;
    }

    /**
     * Adding columns 7 then 3 gives first 3 and last 7; before any call, getCellRange spans column
     * -1 to -1.
     */
    public void addColumn(int col) {
        if (firstColumn < 0 || col < firstColumn) {
            firstColumn = col;
        }
        lastColumn = Math.max(lastColumn, col);
    }

    public RowInfo getInfo() {
        return info;
    }
    public CellRange getCellRange() {
        return new CellRange(row, firstColumn, row, lastColumn);
    }
}
