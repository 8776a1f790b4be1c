package com.tf.ccdoc;

/**
 * LOGIC (lookup). The book's colour palette (type name invented).
 */
public class Palette {
    public void setColor(byte index, int rgb) {
        // TODO-GEN
    }
    public void commit() {
        // TODO-GEN
    }
    public byte findColorIndex(int rgb) {
        // TODO-GEN
        return (byte) 0;
    }
}
