package com.tf.calcview.view;

/**
 * Stand-in for the application's workbook view (a UI class not rebuilt here): it only hands on its document.
 */
public class WorkbookView {
    private com.tf.ccdoc.CalcDocument document;

    public WorkbookView(com.tf.ccdoc.CalcDocument document) {
        this.document = document;
    }

    /**
     * Always the document passed to the constructor; nothing here replaces it.
     */
    public com.tf.ccdoc.CalcDocument getDocument() {
        return document;
    }
}
