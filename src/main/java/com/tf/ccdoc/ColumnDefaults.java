/*
 * Keeps a sheet's column formats in adding order and answers lookups, adding a standard-width
 * format for any uncovered column.
 */
package com.tf.ccdoc;

import java.util.ArrayList;

/**
 * Column table of a sheet.
 */
public class ColumnDefaults {
    /** Pixels per character of the default font (Excel's column width unit). */
    private static final double PIXELS_PER_CHARACTER = 7.0;

    private double standardWidth = 8.43;
    private ArrayList columns = new ArrayList();

    /**
     * Static, so one value is shared by every instance.
     */
    public static short defaultWidth;
    public void setStandardWidth(double chars) {
        this.standardWidth = chars;
    }
    public double getStandardWidth() {
        return standardWidth;
    }
    public double getWidthScale() {
        return PIXELS_PER_CHARACTER;
    }
    public void addColumn(ColumnFormat format) {
        columns.add(format);
    }
    /**
     * Searches newest first, so a later format overrides an earlier one covering the same column.
     */
    public ColumnFormat getColumn(int col) {
        for (int i = columns.size() - 1; i >= 0; i--) {
            ColumnFormat format = (ColumnFormat) columns.get(i);
            if (format.getFirstColumn() <= col && col <= format.getLastColumn()) {
                return format;
            }
        }
        // No format covers col: by default (short) (8.43 × 7 + 0.5) = 59 pixels with XF 0, stored
        // so later lookups find it.
        ColumnFormat format = new ColumnFormat(col, col, (short) (standardWidth * PIXELS_PER_CHARACTER + 0.5), (short) 0);
        columns.add(format);
        return format;
    }
}
