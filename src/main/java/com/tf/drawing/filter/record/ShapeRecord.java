package com.tf.drawing.filter.record;

import com.tf.drawing.filter.BaseRecord;

/**
 * DATA. 0xF00A SP atom; header instance = shape type.
 */
public class ShapeRecord extends BaseRecord {
    private boolean valid;
    private int shapeType;
    private boolean oleShape;

    public long shapeId;
    public int flags;
    public boolean isValid() {
        return valid;
    }
    public long getShapeId() {
        return shapeId;
    }
    public int getShapeType() {
        return shapeType;
    }
    public boolean isOleShape() {
        return oleShape;
    }
}
