package com.tf.ccfilter;

import com.tf.ccdoc.Document;
import com.tf.ccdoc.ExternSheet;

/**
 * Finds the extern-sheet entry of a (book, first sheet, last sheet) triple.
 */
public class ExternIndexResolver {
    private Document document;

    /**
     * Must be called before findInDocument, which dereferences the document.
     */
    public void setDocument(Document document) {
        this.document = document;
    }

    /** the XTI index of the triple in the document's extern-sheet table; an entry missing there is added */
    public int findInDocument(int bookIndex, int firstSheet, int lastSheet) {
        return document.getExternSheetTable().addOrFind(new ExternSheet(bookIndex, firstSheet, lastSheet));
    }
}
