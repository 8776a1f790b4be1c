/*
 * Maps a byte offset in text, encoded with charset, to the index of the first character starting
 * at or after it, by adding up each character's encoded length; past the end it returns
 * text.length(), and an unsupported charset counts one byte per character.
 */
package com.tf.calcview.control.text;

/**
 * Byte offset -> char offset in a DBCS-encoded text (BIFF5 RSTRING runs).
 */
public class CharIndexConverter {
    private String text;
    private String charset;

    public CharIndexConverter(String text, String charset) {
        this.text = text;
        this.charset = charset;
    }
    public int toCharIndex(int byteIndex) {
        int bytes = 0;
        for (int i = 0; i < text.length(); i++) {
            if (bytes >= byteIndex) {
                return i;
            }
            try {
                bytes += text.substring(i, i + 1).getBytes(charset).length;
            } catch (java.io.UnsupportedEncodingException e) {
                bytes++;
            }
        }
        return text.length();
    }
}
