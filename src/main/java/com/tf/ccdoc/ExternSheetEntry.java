package com.tf.ccdoc;

/**
 * DATA. Same concept as ExternSheet (FormulaParser casts table entries to ExternSheet), kept as a subclass.
 */
public class ExternSheetEntry extends ExternSheet {
    public ExternSheetEntry(int bookIndex, int firstSheet, int lastSheet) {
        super(bookIndex, firstSheet, lastSheet);
    }
}
