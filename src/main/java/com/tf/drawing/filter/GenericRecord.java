package com.tf.drawing.filter;

/**
 * DATA. Record kept as raw bytes (e.g. 0xF011 client data).
 */
public class GenericRecord extends BaseRecord {
    private RecordHeader header;

    public GenericRecord(RecordHeader header) {
        this.header = header;
    }
}
