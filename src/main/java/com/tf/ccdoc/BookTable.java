package com.tf.ccdoc;

/**
 * LOGIC (lookup). Ordered list of BookEntry; indexes are the XTI iSupBook values. (Type name invented: the fragment only calls getBookTable().)
 */
public class BookTable {
    public int add(BookEntry entry) {
        // TODO-GEN
        return 0;
    }
    public int addOrFind(BookEntry entry) {
        // TODO-GEN
        return 0;
    }
    public Object get(int index) {
        // TODO-GEN
        return null;
    }
}
