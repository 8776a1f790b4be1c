/*
 * Reads a compound-file stream through POI's DocumentInputStream and keeps the number of bytes
 * delivered so far as its position. Only data advances it: a -1 end-of-stream result from either
 * read leaves it unchanged, so after all 10 bytes of a 10-byte stream it stays 10.
 */
package com.tf.ole.compound;

import org.apache.poi.poifs.filesystem.DocumentInputStream;

import java.io.IOException;

/**
 * A stream of a compound file; wraps POI's DocumentInputStream and counts the bytes read.
 */
public class CompoundStream extends EntryInputStream {
    private DocumentInputStream in;
    private long position;

    CompoundStream(DocumentInputStream in) {
        this.in = in;
    }

    public int read() throws IOException {
        int b = in.read();
        if (b >= 0) {
            position++;
        }
        return b;
    }
    public int read(byte[] b, int off, int len) throws IOException {
        int n = in.read(b, off, len);
        if (n > 0) {
            position += n;
        }
        return n;
    }
    public long getPosition() {
        return position;
    }
    public void close() throws IOException {
        in.close();
    }
}
