package com.tf.ccdoc;

/**
 * The document seen by filters (FilterContext, WorkbookView). Implemented by Workbook.
 */
public interface CalcDocument {
    int getDocumentType();
    Sheet getSheet(int index);
}
