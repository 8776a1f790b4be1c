package com.tf.drawing.filter;

import com.tf.drawing.filter.record.BinaryRecord;

/**
 * Record kept as raw bytes (e.g. 0xF011 client data, 0xF007 BLIP store entry).
 */
public class GenericRecord extends BinaryRecord {
    /**
     * The body is kept verbatim, so it is written back byte for byte.
     */
    public GenericRecord(RecordHeader header) {
        super(header);
    }
}
