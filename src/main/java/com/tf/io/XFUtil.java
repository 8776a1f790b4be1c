package com.tf.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * LOGIC (I/O).
 */
public class XFUtil {
    public static byte[] readBytes(XFile file) throws IOException {
        // TODO-GEN
        return null;
    }
    public static InputStream open(XFile file) throws IOException {
        // TODO-GEN
        return null;
    }
    public static byte[] readFully(InputStream in) throws IOException {
        // TODO-GEN
        return null;
    }
}
