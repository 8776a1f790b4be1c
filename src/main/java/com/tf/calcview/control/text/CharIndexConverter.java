package com.tf.calcview.control.text;

/**
 * LOGIC. Byte offset -> char offset in a DBCS-encoded text (BIFF5 RSTRING runs).
 */
public class CharIndexConverter {
    private String text;
    private String charset;

    public CharIndexConverter(String text, String charset) {
        this.text = text;
        this.charset = charset;
    }
    public int toCharIndex(int byteIndex) {
        // TODO-GEN
        return 0;
    }
}
