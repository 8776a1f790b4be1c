package com.tf.ccfilter;

import com.tf.ccdoc.Document;

/**
 * LOGIC (lookup). Finds the extern-sheet entry of a (book, first sheet, last sheet) triple. Only used by FormulaParser.lookupExternIndex, which is dead code.
 */
public class ExternIndexResolver {
    private Document document;

    public void setDocument(Document document) {
        this.document = document;
    }
    public int findInDocument(int bookIndex, int firstSheet, int lastSheet) {
        // TODO-GEN
        return 0;
    }
}
