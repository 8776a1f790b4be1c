package com.tf.drawing.filter.record;

import com.tf.drawing.filter.BaseRecord;

/**
 * LOGIC (encode/decode). 0xF00B OPT: property table.
 */
public class OptionsRecord extends BaseRecord {
    public int[] values;
    public OptionsRecord() {
    }
    public long getProperty(int id) {
        // TODO-GEN
        return 0;
    }
    public void setProperty(int id, long value) {
        // TODO-GEN
    }
    public void encode() {
        // TODO-GEN
    }
}
