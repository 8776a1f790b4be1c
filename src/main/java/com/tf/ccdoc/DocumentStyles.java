package com.tf.ccdoc;

/**
 * DATA. Book styles seen by the header/footer codec.
 */
public class DocumentStyles {
    private com.tf.xcom.ccformat.format.FontTable fontFormats;

    public com.tf.xcom.ccformat.format.FontTable getFontFormats() {
        return fontFormats;
    }
}
