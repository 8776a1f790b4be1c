package com.tf.ccdoc;

/**
 * DATA. Merged cell ranges of a sheet (type name invented).
 */
public class MergedRegions {
    private int count;

    public int getCount() {
        return count;
    }
    public void addCapacity(int n) {
        // TODO-GEN
    }
    public void setRange(int index, CellRange range) {
        // TODO-GEN
    }
}
