/*
 * addCapacity only reserves room and leaves getCount unchanged. setRange pads with nulls up to
 * index, so setRange(3, r) on an empty list gives a count of 4 with slots 0 to 2 null.
 */
package com.tf.ccdoc;

import java.util.ArrayList;

/**
 * Merged cell ranges of a sheet.
 */
public class MergedRegions {
    private ArrayList ranges = new ArrayList();

    public int getCount() {
        return ranges.size();
    }
    public void addCapacity(int n) {
        ranges.ensureCapacity(ranges.size() + n);
    }
    public void setRange(int index, CellRange range) {
        while (ranges.size() <= index) {
            ranges.add(null);
        }
        ranges.set(index, range);
    }
    public CellRange getRange(int index) {
        return (CellRange) ranges.get(index);
    }
}
