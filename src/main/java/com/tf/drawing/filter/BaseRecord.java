package com.tf.drawing.filter;

import java.io.ByteArrayOutputStream;

/**
 * An Escher (OfficeArt) record: header + body.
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
        // Needs a header; with the no-arg constructor, call setHeader first.
        header.setLength(length);
    }
    /** Decodes the body (length bytes at offset); atoms override it. */
    protected void readBody(byte[] data, int offset, int length) {
    }
    /** The record in the Escher layout: options and type (2 bytes each), length (4 bytes), then the body. */
    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Options sit in the low 16 bits and are written first: options 0x000F with type 0xF003
        // give 0F 00 03 F0.
        writeInt(out, header.getOptions() & 0xFFFF | header.getType() << 16);
        // Written as stored, not computed from the body, so lengths must be updated before
        // serialising.
        writeInt(out, (int) header.getLength());
        writeBody(out);
        return out.toByteArray();
    }
    /** Encodes the body; atoms with a body override it. */
    protected void writeBody(ByteArrayOutputStream out) {
    }
    protected static void writeInt(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) {
            // ByteArrayOutputStream.write keeps only the low 8 bits, so shifting alone selects
            // each byte.
            out.write(value >> 8 * i);
        }
    }
    protected static int readUShort(byte[] data, int offset) {
        return data[offset] & 0xff | (data[offset + 1] & 0xff) << 8;
    }
    protected static int readInt(byte[] data, int offset) {
        // Low half first.
        return readUShort(data, offset) | readUShort(data, offset + 2) << 16;
    }
}
