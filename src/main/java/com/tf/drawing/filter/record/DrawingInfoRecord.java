package com.tf.drawing.filter.record;

import com.tf.drawing.filter.BaseRecord;

/**
 * DATA. 0xF008 DG atom; header instance = drawing id.
 */
public class DrawingInfoRecord extends BaseRecord {
    public int shapeCount;
    public long lastShapeId;
}
