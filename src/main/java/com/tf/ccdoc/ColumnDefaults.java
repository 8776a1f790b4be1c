package com.tf.ccdoc;

/**
 * DATA. Column table of a sheet (returned by Sheet.getColumns(); name reused from the static DEFCOLWIDTH holder).
 */
public class ColumnDefaults {
    private double standardWidth;
    private double widthScale;

    public static short defaultWidth;
    public void setStandardWidth(double chars) {
        this.standardWidth = chars;
    }
    public double getStandardWidth() {
        return standardWidth;
    }
    public double getWidthScale() {
        return widthScale;
    }
    public void addColumn(ColumnFormat format) {
        // TODO-GEN
    }
    public ColumnFormat getColumn(int col) {
        // TODO-GEN
        return null;
    }
}
