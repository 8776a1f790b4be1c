package com.tf.drawing.filter.record;

import com.tf.drawing.filter.BaseRecord;
import com.tf.drawing.filter.RecordHeader;

import java.io.ByteArrayOutputStream;

/**
 * 0xF00B OPT: property table of (header instance) 6-byte entries
 * (opid: property id | fBid 0x4000 | fComplex 0x8000, op: int32), followed by the complex data in entry order.
 */
public class OptionsRecord extends BaseRecord {
    /** The body bytes, one per element. */
    public int[] values;

    public OptionsRecord() {
        super(new RecordHeader(3, 0, 0xF00B, 0L));
    }
    public int getCount() {
        // The entry count comes from the header instance, which must match the table in values. It
        // is 0 while values is null.
        return values == null ? 0 : getHeader().getInstance();
    }
    public int getPropertyId(int index) {
        // Each entry is 6 bytes. The low 14 bits are the id; fBid and fComplex are dropped.
        return read(index * 6, 2) & 0x3FFF;
    }
    /** The op of property id, -1 when the table has none. */
    public long getProperty(int id) {
        for (int i = 0; i < getCount(); i++) {
            if (getPropertyId(i) == id) {
                // The int op is sign-extended, so an op of 0xFFFFFFFF is indistinguishable from an
                // absent one.
                return read(i * 6 + 2, 4);
            }
        }
        return -1;
    }
    /** Integer op of a simple entry, or the byte[] complex data of a complex one. */
    public Object getValue(int index) {
        int op = read(index * 6 + 2, 4);
        if ((read(index * 6, 2) & 0x8000) == 0) {
            return new Integer(op);
        }
        // Complex data starts after the table, and each earlier complex entry's op is its data
        // length. With 3 entries and entry 0 complex of 10 bytes, entry 2's data starts at 18 + 10
        // = 28.
        int pos = getCount() * 6;
        for (int i = 0; i < index; i++) {
            if ((read(i * 6, 2) & 0x8000) != 0) {
                pos += read(i * 6 + 2, 4);
            }
        }
        byte[] data = new byte[op];
        for (int i = 0; i < op; i++) {
            data[i] = (byte) values[pos + i];
        }
        return data;
    }
    /** Sets the simple property id (fBid 0x4000 may be given with it) to value. */
    public void setProperty(int id, long value) {
        // Masking with 0x7FFF clears fComplex and keeps fBid.
        put(id & 0x7FFF, (int) value, null);
    }
    /** Sets the complex property id: its op is the data's length, the data follows the table. */
    public void setProperty(int id, byte[] data) {
        put(id | 0x8000, data.length, data);
    }
    /** Makes the body bytes of values (one byte per element) and the length the header gives. */
    public void encode() {
        if (values == null) {
            values = new int[0];
        }
        for (int i = 0; i < values.length; i++) {
            // Each element is reduced to one byte, and the header length becomes the byte count.
            values[i] &= 0xff;
        }
        setLength(values.length);
    }
    protected void writeBody(ByteArrayOutputStream out) {
        for (int i = 0; values != null && i < values.length; i++) {
            out.write(values[i]);
        }
    }
    /** Replaces the entry of the property, or inserts it in id order, and rebuilds the table and the complex data. */
    private void put(int opid, int op, byte[] complex) {
        int count = getCount();
        int id = opid & 0x3FFF;
        ByteArrayOutputStream table = new ByteArrayOutputStream();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        boolean replaced = false;
        int i = 0;
        // The table is assumed to be sorted by id. Entries up to the new id are copied, except one
        // with the same id, which is replaced.
        for (; i < count && getPropertyId(i) <= id; i++) {
            replaced = getPropertyId(i) == id;
            if (!replaced) {
                writeEntry(table, data, read(i * 6, 2), getValue(i));
            }
        }
        // Complex data, when given, takes precedence over op.
        writeEntry(table, data, opid, complex != null ? (Object) complex : new Integer(op));
        for (; i < count; i++) {
            writeEntry(table, data, read(i * 6, 2), getValue(i));
        }
        // The complex data follows the whole table, in entry order.
        table.write(data.toByteArray(), 0, data.size());
        byte[] body = table.toByteArray();
        values = new int[body.length];
        for (int j = 0; j < body.length; j++) {
            values[j] = body[j] & 0xff;
        }
        // The count grows only when nothing was replaced; the version is kept.
        getHeader().setOptions(getHeader().getVersion() | (replaced ? count : count + 1) << 4);
    }
    private static void writeEntry(ByteArrayOutputStream table, ByteArrayOutputStream data, int opid, Object value) {
        // The opid is written as 2 bytes, little-endian.
        table.write(opid);
        table.write(opid >> 8);
        if (value instanceof byte[]) {
            byte[] complex = (byte[]) value;
            writeInt(table, complex.length);
            data.write(complex, 0, complex.length);
        } else {
            writeInt(table, ((Integer) value).intValue());
        }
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
            // Little-endian; a 4-byte read gives a signed int.
            value = value << 8 | values[pos + i] & 0xff;
        }
        return value;
    }
}
