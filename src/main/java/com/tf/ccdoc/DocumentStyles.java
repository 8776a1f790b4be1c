package com.tf.ccdoc;

/**
 * DATA. Book styles seen by the header/footer codec.
 */
public class DocumentStyles {
    private Workbook book;

    public DocumentStyles(Workbook book) {
        this.book = book;
    }

    public com.tf.xcom.ccformat.format.FontTable getFontFormats() {
        return book.getFontTable();
    }
}
