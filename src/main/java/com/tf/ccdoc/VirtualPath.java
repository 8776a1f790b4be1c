package com.tf.ccdoc;

/**
 * SUPBOOK virtual path of an external book.
 */
public class VirtualPath {
    private String path;

    /**
     * The path is kept as given, without parsing or validation.
     */
    public VirtualPath(String path) {
        this.path = path;
    }
    public String getPath() {
        return path;
    }
}
