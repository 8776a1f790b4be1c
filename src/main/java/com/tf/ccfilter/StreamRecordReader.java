/*
 * Reads records from a compound-file entry stream into the shared data buffer: a 4-byte header
 * with a little-endian code and length, then the body at offset 4 with position reset to 4. The
 * string readers consume data from position onward. readRichString moves on to the following
 * records whenever the current one is used up and re-encodes the pieces into the single layout
 * that StringParser reads.
 */
package com.tf.ccfilter;

import com.tf.ccdoc.RichString;
import com.tf.ole.compound.EntryInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class StreamRecordReader extends RecordReader {

    public EntryInputStream stream;

    /**
     * When set, holds bytes at the same offsets as the stream, so record bodies are taken from it
     * instead of from what was read.
     */
    protected byte[] dataBuffer;

    protected void readRecord() throws IOException {

        readHeader();
        this.readBody(recordLength);

    }

    protected void readHeader() throws IOException {

        this.readFromStream(data, 0, 4);

        recordCode = (short) ((data[0] & 0xff) | (data[1] & 0xff) << 8);

        // Example: header bytes 3C 00 0A 00 give code 0x003C and a body length of 10.
        recordLength = (data[2] & 0xff) | (data[3] & 0xff) << 8;
    }

    protected void readBody(int length) throws IOException {
        int dataLen = length;
        position = 4;

        dataLen = length;

        this.readFromStream(data, position, dataLen);

        // with preloaded data, every record except type 2057 is taken from it
        if(dataBuffer != null && recordCode != 2057) {

            // The stream position minus the body length is where this body began, since the stream
            // has just read it.
            System.arraycopy(dataBuffer, (int) (stream.getPosition() - dataLen), data, 4, dataLen);

        }
    }

    protected void readFromStream(byte[] buffer, int offset, int len) throws IOException {
        stream.read(buffer, offset, len);
    }

    public String readUnicodeString() {
        return readUnicodeString(readUInt8());
    }

    public String readUnicodeString(int cch) {
        return readRichString(cch, readUInt8()).getText();
    }

    /**
     * An unknown charset falls back to the platform default; position advances by cb either way.
     */
    public String readEncodedString(int cb, String charset) {
        String text;
        try {
            text = new String(data, position, cb, charset);
        } catch (UnsupportedEncodingException e) {
            text = new String(data, position, cb);
        }
        position += cb;
        return text;
    }

    // cb bytes of UTF-16LE text, which ends at its terminating null (HLINK strings and monikers)
    public String getStringAt(int cb) {
        String text = readEncodedString(cb, "UTF-16LE");
        int end = text.indexOf('\0');
        return end < 0 ? text : text.substring(0, end);
    }

    // a BIFF8 string whose flags byte is read; characters, runs and the extended block may go on in CONTINUE records
    public RichString readRichString(int cch, int flags) {
        // The flags are rewritten with bit 0 set because every character is written as two bytes,
        // whatever width each record piece used.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(flags | 1);
        // The header holds 2 bytes for a run count (bit 3) and 4 for an extended-block size (bit
        // 2); both are copied first, then read back from the copied area.
        int header = ((flags & 8) != 0 ? 2 : 0) + ((flags & 4) != 0 ? 4 : 0);
        copyContinued(out, header);
        int runs = (flags & 8) != 0 ? readUShortAt(position - header) : 0;
        int extSize = (flags & 4) != 0 ? readIntAt(position - 4) : 0;
        for (int i = 0; i < cch; i++) {
            // Each continuation starts with its own flags byte, which sets the width of the
            // remaining characters; for example, cch 3 in one-byte form writes a 00 b 00 c 00.
            if (isRecordExhausted()) {
                nextContinue();
                flags = readUInt8();
            }
            int ch = (flags & 1) != 0 ? readUInt16() : readUInt8();
            out.write(ch);
            out.write(ch >> 8);
        }
        // Runs take 4 bytes each and are copied after the text, together with the extended block.
        copyContinued(out, runs * 4 + extSize);
        return new StringParser().parseString(out.toByteArray(), cch, 0);
    }

    private void copyContinued(ByteArrayOutputStream out, int count) {
        while (count > 0) {
            if (isRecordExhausted()) {
                nextContinue();
            }
            // The body ends at recordLength + 4; for example, with length 10 and position 12, 2
            // bytes are copied now and the rest from the next record.
            int n = Math.min(count, recordLength + 4 - position);
            out.write(data, position, n);
            position += n;
            count -= n;
        }
    }

    private void nextContinue() {
        try {
            readRecord();
        } catch (IOException e) {
            // Wraps the IOException so the string readers need no checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
