/*
 * Reads a whole file into memory: readBytes opens it by path as a FileInputStream, drains it with
 * readFully and closes it in finally, also when reading throws.
 */
package com.tf.io;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class XFUtil {
    public static byte[] readBytes(XFile file) throws IOException {
        InputStream in = open(file);
        try {
            return readFully(in);
        } finally {
            in.close();
        }
    }
    public static InputStream open(XFile file) throws IOException {
        return new FileInputStream(file.getPath());
    }
    /** Reads the stream to its end (it is left open). */
    public static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // Copies 8192-byte chunks until the stream reports its end with -1.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
