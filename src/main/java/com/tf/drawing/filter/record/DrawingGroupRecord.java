package com.tf.drawing.filter.record;

import com.tf.drawing.filter.BaseRecord;

/**
 * 0xF006 DGG atom (spidMax, cidcl, cspSaved, cdgSaved, FIDCLs).
 */
public class DrawingGroupRecord extends BaseRecord {
    public long drawingCount;

    protected void readBody(byte[] data, int offset, int length) {
        // Offset 12 is cdgSaved, after spidMax, cidcl and cspSaved. It is read as unsigned.
        drawingCount = readInt(data, offset + 12) & 0xFFFFFFFFL;
    }
}
