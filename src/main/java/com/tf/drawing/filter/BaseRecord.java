package com.tf.drawing.filter;

/**
 * DATA. An Escher (OfficeArt) record: header + body.
 */
public abstract class BaseRecord {
    private RecordHeader header;

    protected BaseRecord() {
    }
    protected BaseRecord(RecordHeader header) {
        this.header = header;
    }
    public RecordHeader getHeader() {
        return header;
    }
    void setHeader(RecordHeader header) {
        this.header = header;
    }
    public void setLength(long length) {
        header.setLength(length);
    }
    /** Decodes the body (length bytes at offset); atoms override it. */
    protected void readBody(byte[] data, int offset, int length) {
    }
    protected static int readUShort(byte[] data, int offset) {
        return data[offset] & 0xff | (data[offset + 1] & 0xff) << 8;
    }
    protected static int readInt(byte[] data, int offset) {
        return readUShort(data, offset) | readUShort(data, offset + 2) << 16;
    }
}
