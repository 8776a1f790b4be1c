/*
 * Compares by book index and both sheet bounds, which lets ExternSheetTable.addOrFind reuse an
 * equal entry, including an ExternSheetEntry with the same values. getSheetIndex reports only the
 * first sheet.
 */
package com.tf.ccdoc;

/**
 * XTI: (book index into BookTable, first sheet, last sheet); 0xFFFE/0xFFFF sheet = book-level / deleted.
 */
public class ExternSheet {
    private int bookIndex;
    private int firstSheet;
    private int lastSheet;

    public ExternSheet(int bookIndex, int firstSheet, int lastSheet) {
        this.bookIndex = bookIndex;
        this.firstSheet = firstSheet;
        this.lastSheet = lastSheet;
    }
    public int getBookIndex() {
        return bookIndex;
    }
    public int getSheetIndex() {
        return firstSheet;
    }
    public boolean equals(Object o) {
        if (!(o instanceof ExternSheet)) {
            return false;
        }
        ExternSheet other = (ExternSheet) o;
        return bookIndex == other.bookIndex && firstSheet == other.firstSheet && lastSheet == other.lastSheet;
    }
    public int hashCode() {
        // Uses the same three fields as equals: (1, 2, 3) hashes to (1 × 31 + 2) × 31 + 3 = 1026.
        return (bookIndex * 31 + firstSheet) * 31 + lastSheet;
    }
}
