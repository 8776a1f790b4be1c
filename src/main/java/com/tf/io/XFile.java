package com.tf.io;

/**
 * A file path (local or remote).
 */
public class XFile {
    private String path;

    /**
     * The path is kept exactly as given; nothing checks that it exists or is well formed.
     */
    public XFile(String path) {
        this.path = path;
    }
    public String getPath() {
        return path;
    }
}
