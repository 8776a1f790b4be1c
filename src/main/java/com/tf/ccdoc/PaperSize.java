/*
 * Holds one paper-size id, narrowed to a byte on construction, so 256 becomes 0.
 */
package com.tf.ccdoc;

/**
 * A supported paper size.
 */
public class PaperSize {
    private byte id;

    public PaperSize(int id) {
        this.id = (byte) id;
    }
    public byte getId() {
        return id;
    }
}
