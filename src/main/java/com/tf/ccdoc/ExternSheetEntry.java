package com.tf.ccdoc;

/**
 * An entry of the book's extern-sheet table.
 */
public class ExternSheetEntry extends ExternSheet {
    /**
     * Equality is ExternSheet's, so an entry equals a plain ExternSheet with the same three
     * values.
     */
    public ExternSheetEntry(int bookIndex, int firstSheet, int lastSheet) {
        super(bookIndex, firstSheet, lastSheet);
    }
}
