package com.tf.ole.compound;

import java.io.IOException;

/**
 * LOGIC (delegates to Apache POI). A stream of a compound file; wraps org.apache.poi.poifs.filesystem.DocumentInputStream.
 */
public class CompoundStream extends EntryInputStream {
    private long position;

    public int read() throws IOException {
        // TODO-GEN
        return 0;
    }
    public int read(byte[] b, int off, int len) throws IOException {
        // TODO-GEN
        return 0;
    }
    public long getPosition() {
        return position;
    }
    public void close() throws IOException {
        // TODO-GEN
    }
}
