package com.tf.drawing.filter;

/**
 * DATA. An Escher (OfficeArt) record: header + body.
 */
public abstract class BaseRecord {
    private RecordHeader header;
    private long length;

    public RecordHeader getHeader() {
        return header;
    }
    public void setLength(long length) {
        this.length = length;
    }
}
