package com.tf.ole.compound;

import java.io.IOException;

/**
 * LOGIC (delegates to Apache POI POIFSFileSystem).
 */
public class CompoundFileReader {
    public static CompoundStorage open(byte[] bytes) throws IOException {
        // TODO-GEN
        return null;
    }
}
