package com.tf.ccdoc;

/**
 * Header and footer of a sheet.
 */
public class HeaderFooter {
    private HeaderFooterText header;
    private HeaderFooterText footer;

    // a new, empty header replaces the old one; its runs index the book font table of styles
    public HeaderFooterText createHeader(DocumentStyles styles) {
        header = new HeaderFooterText();
        return header;
    }
    /**
     * Replaces any earlier footer; getFooter returns null until one is created.
     */
    public HeaderFooterText createFooter(DocumentStyles styles) {
        footer = new HeaderFooterText();
        return footer;
    }
    public HeaderFooterText getHeader() {
        return header;
    }
    public HeaderFooterText getFooter() {
        return footer;
    }
}
