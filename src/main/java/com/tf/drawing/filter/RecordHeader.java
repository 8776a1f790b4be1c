package com.tf.drawing.filter;

/**
 * DATA. Escher header: options = version (4 bits) | instance << 4, type, length.
 */
public class RecordHeader {
    private int options;
    private int type;
    private long length;
    private int version;
    private int instance;

    public RecordHeader(int options, int type, long length) {
        this.options = options;
        this.type = type;
        this.length = length;
    }
    public RecordHeader(int version, int instance, int type, long length) {
        this.version = version;
        this.instance = instance;
        this.type = type;
        this.length = length;
    }
    public void setOptions(int options) {
        this.options = options;
    }
}
