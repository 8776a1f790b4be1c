package com.tf.ccfilter;

import java.io.UnsupportedEncodingException;

/**
 * Base of FormulaParser: reads BIFF formula tokens from a record buffer and writes the converted token stream.
 * readToken() copies the ptg to the output: operators need no further conversion, and convertAttr() removes
 * it again with writePosition--.
 */
public abstract class FormulaConverter {
    /** input: the record buffer (4-byte record header, then the record data) */
    public byte[] buffer;
    /** input cursor */
    public int readPosition;
    /** record data length */
    public int length;
    /** end of the record data in buffer (length + 4) */
    public int limit;
    /** end of the token area being converted */
    public int endPosition;
    /** converted formula; bytes [0..1] hold the converted length */
    public byte[] output = new byte[256];
    /** output cursor (starts at 2) */
    public int writePosition;
    /** current ptg */
    public byte token;

    public FormulaConverter() {
    }

    /**
     * Unsigned, 0 to 255.
     */
    public int readByte() {
        return buffer[readPosition++] & 0xff;
    }

    /**
     * Unsigned little-endian: bytes 0x34 0x12 give 0x1234.
     */
    public int readShort() {
        int value = (buffer[readPosition] & 0xff) | ((buffer[readPosition + 1] & 0xff) << 8);
        readPosition += 2;
        return value;
    }

    /**
     * Moves only the input cursor; skipped bytes are not copied to the output.
     */
    public void skip(int n) {
        readPosition += n;
    }

    /** n characters of one byte each (BIFF5 strings) */
    public String readCharacters(int n) {
        return decode(n, "ISO-8859-1");
    }

    /** cch characters after the option byte: 16-bit when its bit 0 is set, else compressed to 8 bits (BIFF8 strings) */
    public String readString(int cch) {
        // The option byte is consumed first, so 3 characters with bit 0 set take 1 + 6 bytes.
        if ((readByte() & 0x01) != 0) {
            return decode(cch * 2, "UTF-16LE");
        }
        return decode(cch, "ISO-8859-1");
    }

    private String decode(int byteCount, String charset) {
        String text;
        try {
            text = new String(buffer, readPosition, byteCount, charset);
        } catch (UnsupportedEncodingException e) {
            text = new String(buffer, readPosition, byteCount);
        }
        readPosition += byteCount;
        return text;
    }

    public void readToken() {
        // The ptg is copied before any conversion; converters that replace it step writePosition
        // back.
        token = buffer[readPosition++];
        writeByte(token);
    }

    public boolean hasMoreTokens() {
        // Stops at whichever comes first, the token area's end or the record's end.
        return readPosition < endPosition && readPosition < limit;
    }

    private void ensureCapacity(int size) {
        if (size > output.length) {
            // Doubles, or grows to the exact size when that is larger: 256 becomes 512 for size
            // 300.
            byte[] grown = new byte[Math.max(size, output.length * 2)];
            System.arraycopy(output, 0, grown, 0, output.length);
            output = grown;
        }
    }

    public void writeByte(byte b) {
        ensureCapacity(writePosition + 1);
        output[writePosition++] = b;
    }

    public void writeShort(short v) {
        writeShortAt(writePosition, v);
        writePosition += 2;
    }

    /**
     * Low 16 bits first.
     */
    public void writeInt(int v) {
        writeShortAt(writePosition, (short) v);
        writeShortAt(writePosition + 2, (short) (v >> 16));
        writePosition += 4;
    }

    public void writeBytes(byte[] b) {
        ensureCapacity(writePosition + b.length);
        System.arraycopy(b, 0, output, writePosition, b.length);
        writePosition += b.length;
    }

    /**
     * Copies n bytes verbatim and advances both cursors by n.
     */
    public void copyBytes(int n) {
        ensureCapacity(writePosition + n);
        System.arraycopy(buffer, readPosition, output, writePosition, n);
        readPosition += n;
        writePosition += n;
    }

    public void writeShortAt(int pos, short v) {
        ensureCapacity(pos + 2);
        output[pos] = (byte) v;
        output[pos + 1] = (byte) (v >> 8);
    }

    /** writes the converted length len at pos; the output then holds the len bytes that follow it */
    public void writeLengthAt(int pos, int len) {
        // Reserves room for the length field and the len bytes after it; writePosition does not
        // move.
        ensureCapacity(pos + 2 + len);
        writeShortAt(pos, (short) len);
    }

    /**
     * True for any nonzero value, so callers pass the masked bit, not the whole flags word.
     */
    public boolean isFlagSet(int flag) {
        return flag != 0;
    }
}
