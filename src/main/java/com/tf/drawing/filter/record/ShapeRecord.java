/*
 * Holds the SP atom's 8-byte body, a shape id followed by flags, read and written in that order.
 */
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.BaseRecord;

import java.io.ByteArrayOutputStream;

/**
 * 0xF00A SP atom (spid, flags); header instance = shape type.
 */
public class ShapeRecord extends BaseRecord {
    public long shapeId;
    /**
     * Two bits are tested here: 0x8 marks a deleted shape and 0x10 an OLE shape.
     */
    public int flags;

    /** False for a deleted shape (fDeleted 0x8). */
    public boolean isValid() {
        return (flags & 0x8) == 0;
    }
    public long getShapeId() {
        return shapeId;
    }
    public int getShapeType() {
        return getHeader().getInstance();
    }
    public boolean isOleShape() {
        return (flags & 0x10) != 0;
    }
    protected void readBody(byte[] data, int offset, int length) {
        // Masked so that ids above 0x7FFFFFFF stay positive.
        shapeId = readInt(data, offset) & 0xFFFFFFFFL;
        flags = readInt(data, offset + 4);
    }
    protected void writeBody(ByteArrayOutputStream out) {
        writeInt(out, (int) shapeId);
        writeInt(out, flags);
    }
}
