/*
 * Immutable run of header or footer content, tagged with a font-format index.
 */
package com.tf.ccdoc;

/**
 * Header/footer run: font-format index + content (a String or one of the field markers, compared with equals).
 */
public class TextRun {
    private short formatIndex;
    private Object content;

    /**
     * Each marker is its own new Object with identity equality, so only the same reference matches
     * it, and no String content can ever equal one.
     */
    public static final Object PAGE_NUMBER = new Object();
    public static final Object PAGE_COUNT = new Object();
    public static final Object DATE = new Object();
    public static final Object TIME = new Object();
    public static final Object FILE_PATH = new Object();
    public static final Object FILE_NAME = new Object();
    public static final Object SHEET_NAME = new Object();
    public static final Object PICTURE = new Object();
    /**
     * content may be any object, null included; nothing checks it.
     */
    public TextRun(short formatIndex, Object content) {
        this.formatIndex = formatIndex;
        this.content = content;
    }
    public short getFormatIndex() {
        return formatIndex;
    }
    public Object getContent() {
        return content;
    }
}
