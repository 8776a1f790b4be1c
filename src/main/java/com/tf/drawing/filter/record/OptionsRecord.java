package com.tf.drawing.filter.record;

import com.tf.drawing.filter.BaseRecord;
import com.tf.drawing.filter.RecordHeader;

/**
 * LOGIC (encode/decode). 0xF00B OPT: property table of (header instance) 6-byte entries
 * (opid: property id | fBid 0x4000 | fComplex 0x8000, op: int32), followed by the complex data in entry order.
 */
public class OptionsRecord extends BaseRecord {
    /** The body bytes, one per element. */
    public int[] values;

    public OptionsRecord() {
        super(new RecordHeader(3, 0, 0xF00B, 0L));
    }
    public int getCount() {
        return values == null ? 0 : getHeader().getInstance();
    }
    public int getPropertyId(int index) {
        return read(index * 6, 2) & 0x3FFF;
    }
    /** The op of property id, -1 when the table has none. */
    public long getProperty(int id) {
        for (int i = 0; i < getCount(); i++) {
            if (getPropertyId(i) == id) {
                return read(i * 6 + 2, 4);
            }
        }
        return -1;
    }
    /** Integer op of a simple entry, or the byte[] complex data of a complex one. */
    public Object getValue(int index) {
        int length = read(index * 6 + 2, 4);
        if ((read(index * 6, 2) & 0x8000) == 0) {
            return new Integer(length);
        }
        int pos = getCount() * 6;
        for (int i = 0; i < index; i++) {
            if ((read(i * 6, 2) & 0x8000) != 0) {
                pos += read(i * 6 + 2, 4);
            }
        }
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) values[pos + i];
        }
        return data;
    }
    public void setProperty(int id, long value) {
        // TODO-GEN
    }
    public void encode() {
        // TODO-GEN
    }
    protected void readBody(byte[] data, int offset, int length) {
        values = new int[length];
        for (int i = 0; i < length; i++) {
            values[i] = data[offset + i] & 0xff;
        }
    }
    private int read(int pos, int size) {
        int value = 0;
        for (int i = size - 1; i >= 0; i--) {
            value = value << 8 | values[pos + i] & 0xff;
        }
        return value;
    }
}
