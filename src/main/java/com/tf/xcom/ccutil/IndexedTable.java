/*
 * Keeps entries in an ArrayList whose position is each entry's index. setEntry fills any gap with
 * nulls to place an entry at a fixed index, getEntry returns null past the end, and register
 * returns the first entry equal to the one given or appends it.
 */
package com.tf.xcom.ccutil;

import java.util.ArrayList;

/**
 * Index -> entry table with de-duplicating registration.
 */
public class IndexedTable {
    private ArrayList entries = new ArrayList();

    public void setSize(int size) {
        while (entries.size() < size) {
            entries.add(null);
        }
    }
    public void setEntry(int index, TableEntry entry) {
        setSize(index + 1);
        entries.set(index, entry);
    }
    public TableEntry getEntry(int index) {
        return index < entries.size() ? (TableEntry) entries.get(index) : null;
    }
    public int register(TableEntry entry) {
        int index = entries.indexOf(entry);
        if (index < 0) {
            entries.add(entry);
            index = entries.size() - 1;
        }
        return index;
    }
}
