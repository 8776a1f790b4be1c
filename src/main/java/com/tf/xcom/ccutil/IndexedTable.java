package com.tf.xcom.ccutil;

/**
 * LOGIC (lookup). Index -> entry table with de-duplicating registration.
 */
public class IndexedTable {
    private int size;

    public void setSize(int size) {
        this.size = size;
    }
    public void setEntry(int index, TableEntry entry) {
        // TODO-GEN
    }
    public TableEntry getEntry(int index) {
        // TODO-GEN
        return null;
    }
    public int register(TableEntry entry) {
        // TODO-GEN
        return 0;
    }
}
