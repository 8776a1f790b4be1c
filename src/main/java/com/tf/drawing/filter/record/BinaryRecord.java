package com.tf.drawing.filter.record;

import com.tf.drawing.filter.BaseRecord;

/**
 * DATA. Record whose body is kept as bytes.
 */
public class BinaryRecord extends BaseRecord {
    private int dataLength;

    public byte[] data;
    public void setDataLength(int length) {
        this.dataLength = length;
    }
}
