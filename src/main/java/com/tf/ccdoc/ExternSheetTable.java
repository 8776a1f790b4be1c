package com.tf.ccdoc;

import java.util.Vector;

/**
 * The book's XTI list (EXTERNSHEET). get() of an index the table does not hold throws
 * ArrayIndexOutOfBoundsException.
 */
public class ExternSheetTable {
    private Vector entries = new Vector();

    /** makes room for count entries, which EXTERNSHEET then sets one by one */
    public void ensureSize(int count) {
        if (entries.size() < count) {
            // Padding slots are null, and get returns null for them until setEntry fills them.
            entries.setSize(count);
        }
    }

    public void setEntry(int index, ExternSheetEntry entry) {
        ensureSize(index + 1);
        entries.set(index, entry);
    }

    /**
     * Always appends, even an entry equal to one already held.
     */
    public int addEntry(ExternSheetEntry entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    /** the index of an entry with the same book and sheets, or of the entry just added */
    public int addOrFind(ExternSheet entry) {
        // Null padding slots never match, since ExternSheet.equals rejects null.
        int index = entries.indexOf(entry);
        if (index < 0) {
            entries.add(entry);
            index = entries.size() - 1;
        }
        return index;
    }

    public Object get(int index) {
        return entries.get(index);
    }
}
