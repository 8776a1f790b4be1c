package com.tf.ccdoc;

/**
 * DATA. A row: its info block and used column range.
 */
public class RowFormat {
    private RowInfo info;
    private CellRange cellRange;

    public RowInfo getInfo() {
        return info;
    }
    public CellRange getCellRange() {
        return cellRange;
    }
}
