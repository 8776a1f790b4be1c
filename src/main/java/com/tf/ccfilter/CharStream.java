package com.tf.ccfilter;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Reader;

/**
 * LOGIC. One class serves both callers (same simple name, same package): instance = physical-line reader for the CSV/TSV importer; static = little-endian writers that put one byte per char into a CharArrayWriter (Escher OPT values in ChartRecordBuilder).
 */
public class CharStream {
    private Reader in;

    public CharStream(Reader in) {
        this.in = in;
    }
    public String nextLine() throws IOException {
        // TODO-GEN
        return null;
    }
    public void close() throws IOException {
        // TODO-GEN
    }
    public static void writeShort(CharArrayWriter out, int v) {
        // TODO-GEN
    }
    public static void writeInt(CharArrayWriter out, int v) {
        // TODO-GEN
    }
}
