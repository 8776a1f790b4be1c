package com.tf.ccdoc;

/**
 * DATA. Header and footer of a sheet.
 */
public class HeaderFooter {
    private HeaderFooterText header;
    private HeaderFooterText footer;

    public HeaderFooterText createHeader(DocumentStyles styles) {
        // TODO-GEN
        return null;
    }
    public HeaderFooterText createFooter(DocumentStyles styles) {
        // TODO-GEN
        return null;
    }
    public HeaderFooterText getHeader() {
        return header;
    }
    public HeaderFooterText getFooter() {
        return footer;
    }
}
