package com.tf.ccdoc;

/**
 * The book's styles: its font formats.
 */
public class DocumentStyles {
    private Workbook book;

    public DocumentStyles(Workbook book) {
        this.book = book;
    }

    /**
     * Asks the book on every call rather than holding the table itself.
     */
    public com.tf.xcom.ccformat.format.FontTable getFontFormats() {
        return book.getFontTable();
    }
}
