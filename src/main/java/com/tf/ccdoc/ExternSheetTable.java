package com.tf.ccdoc;

/**
 * LOGIC (lookup). The book's XTI list (EXTERNSHEET).
 */
public class ExternSheetTable {
    public void ensureCapacity(int count) {
        // TODO-GEN
    }
    public void setEntry(int index, ExternSheetEntry entry) {
        // TODO-GEN
    }
    public int addEntry(ExternSheetEntry entry) {
        // TODO-GEN
        return 0;
    }
    public int addOrFind(ExternSheet entry) {
        // TODO-GEN
        return 0;
    }
    public Object get(int index) {
        // TODO-GEN
        return null;
    }
}
