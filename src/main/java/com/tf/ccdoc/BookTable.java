package com.tf.ccdoc;

import java.util.ArrayList;

/**
 * Ordered list of BookEntry; indexes are the XTI iSupBook values.
 */
public class BookTable {
    private ArrayList entries = new ArrayList();

    public int add(BookEntry entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    /** the index of an equal entry, or of the entry just added */
    public int addOrFind(BookEntry entry) {
        // indexOf goes through BookEntry.equals. A second internal entry gets the first one's
        // index, while a linked book always gets a new one.
        int index = entries.indexOf(entry);
        return index >= 0 ? index : add(entry);
    }

    public Object get(int index) {
        return entries.get(index);
    }
}
