package com.tf.ccdoc;

import java.util.ArrayList;

/**
 * One CRN record: cached values of one row of an external sheet.
 */
public class CrnRecord {
    private int lastCol;
    private int firstCol;
    private int row;
    private ArrayList values;

    /**
     * The last column comes before the first column, then the row; the values list is kept as
     * passed.
     */
    public CrnRecord(int lastCol, int firstCol, int row, ArrayList values) {
        this.lastCol = lastCol;
        this.firstCol = firstCol;
        this.row = row;
        this.values = values;
    }
}
