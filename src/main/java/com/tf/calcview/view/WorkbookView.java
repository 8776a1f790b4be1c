package com.tf.calcview.view;

/**
 * UI. The view of an open workbook.
 */
public class WorkbookView {
    private com.tf.ccdoc.CalcDocument document;

    public com.tf.ccdoc.CalcDocument getDocument() {
        return document;
    }
}
