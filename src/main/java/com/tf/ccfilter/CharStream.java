package com.tf.ccfilter;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Reader;

/**
 * An instance reads the physical lines of a text; the static methods write little-endian values
 * into a CharArrayWriter, one byte per char.
 */
public class CharStream {
    private BufferedReader in;

    public CharStream(Reader in) {
        this.in = new BufferedReader(in);
    }

    /** The next physical line without its CR, LF or CRLF; null at the end. */
    public String nextLine() throws IOException {
        return in.readLine();
    }
    public void close() throws IOException {
        in.close();
    }
    /**
     * Low byte first, one char per byte: 0x1234 writes 0x34 then 0x12.
     */
    public static void writeShort(CharArrayWriter out, int v) {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }
    /**
     * Low 16 bits first, so 0x12345678 writes 78 56 34 12.
     */
    public static void writeInt(CharArrayWriter out, int v) {
        writeShort(out, v);
        writeShort(out, v >> 16);
    }
}
