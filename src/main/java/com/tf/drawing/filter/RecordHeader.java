/*
 * Holds the three fields of an 8-byte Escher record header, with version and instance packed into
 * one options value: version in the low 4 bits and instance in the bits above.
 */
package com.tf.drawing.filter;

/**
 * Escher header: options = version (4 bits) | instance << 4, type, length.
 */
public class RecordHeader {
    private int options;
    private int type;
    private long length;

    public RecordHeader(int options, int type, long length) {
        this.options = options;
        this.type = type;
        this.length = length;
    }
    public RecordHeader(int version, int instance, int type, long length) {
        // For example, version 3 and instance 5 give options 0x53.
        this(version | instance << 4, type, length);
    }
    public void setOptions(int options) {
        this.options = options;
    }
    public int getOptions() {
        return options;
    }
    public int getVersion() {
        return options & 0xF;
    }
    public int getInstance() {
        return options >>> 4;
    }
    public int getType() {
        return type;
    }
    public long getLength() {
        return length;
    }
    public void setLength(long length) {
        this.length = length;
    }
}
