/*
 * Reads and writes the two 4-byte fields of the DG atom body, in the order of the fields.
 */
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.BaseRecord;

import java.io.ByteArrayOutputStream;

/**
 * 0xF008 DG atom (csp, spidCur); header instance = drawing id.
 */
public class DrawingInfoRecord extends BaseRecord {
    public int shapeCount;
    /**
     * Masked to unsigned on read and cast back to int on write, so the same 32 bits round-trip.
     */
    public long lastShapeId;

    protected void readBody(byte[] data, int offset, int length) {
        shapeCount = readInt(data, offset);
        lastShapeId = readInt(data, offset + 4) & 0xFFFFFFFFL;
    }
    protected void writeBody(ByteArrayOutputStream out) {
        writeInt(out, shapeCount);
        writeInt(out, (int) lastShapeId);
    }
}
