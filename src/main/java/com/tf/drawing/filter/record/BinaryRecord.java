/*
 * Keeps an atom's body as a copy of its bytes and writes those bytes back unchanged.
 */
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.BaseRecord;
import com.tf.drawing.filter.RecordHeader;

import java.io.ByteArrayOutputStream;

/**
 * Record whose body is kept as bytes.
 */
public class BinaryRecord extends BaseRecord {
    public byte[] data;

    public BinaryRecord() {
    }
    public BinaryRecord(RecordHeader header) {
        super(header);
    }
    /**
     * Changes only the header's length; data keeps its size.
     */
    public void setDataLength(int length) {
        setLength(length);
    }
    protected void readBody(byte[] body, int offset, int length) {
        data = new byte[length];
        System.arraycopy(body, offset, data, 0, length);
    }
    /**
     * A record whose data was never read or set writes an empty body.
     */
    protected void writeBody(ByteArrayOutputStream out) {
        if (data != null) {
            out.write(data, 0, data.length);
        }
    }
}
