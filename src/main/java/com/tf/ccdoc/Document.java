package com.tf.ccdoc;

/**
 * Book-level tables a formula parser needs. Implemented by Workbook (itself) and Sheet (delegates to its book).
 */
public interface Document {
    BookTable getBookTable();
    ExternSheetTable getExternSheetTable();
    void setHasExternalLinks(boolean links);
}
