package com.tf.drawing.filter.record;

import com.tf.drawing.filter.BaseRecord;

/**
 * DATA. 0xF006 DGG atom.
 */
public class DrawingGroupRecord extends BaseRecord {
    public long drawingCount;
}
