/*
 * Indexed list of rich strings; slots are either preallocated by setSize and filled by setString,
 * or appended by add, which returns the new index.
 */
package com.tf.ccdoc;

import java.util.ArrayList;

/**
 * The book's SST.
 */
public class SharedStringTable {
    private ArrayList strings = new ArrayList();

    /**
     * Replaces the list and drops earlier entries; slots that are never filled read back as null.
     */
    public void setSize(int count) {
        strings = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            strings.add(null);
        }
    }
    public void setString(int index, RichString s) {
        strings.set(index, s);
    }
    public int add(RichString s) {
        strings.add(s);
        return strings.size() - 1;
    }
    public RichString getString(int index) {
        return (RichString) strings.get(index);
    }
}
