package com.tf.ccdoc;

/**
 * DATA. The book's SST (type name invented).
 */
public class SharedStringTable {
    private int size;

    public void setSize(int count) {
        this.size = count;
    }
    public void setString(int index, RichString s) {
        // TODO-GEN
    }
    public int add(RichString s) {
        // TODO-GEN
        return 0;
    }
}
