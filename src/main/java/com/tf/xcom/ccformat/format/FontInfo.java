package com.tf.xcom.ccformat.format;

/**
 * DATA. A font as read from a FONT record. A FontFormat, so that RichTextCodec can read font 0 of the same table as its default.
 */
public class FontInfo extends FontFormat {
    private byte color;
    private byte script;

    public FontInfo(String name, short size, byte color, boolean bold, boolean italic, byte underline, boolean strikeout, byte script) {
        super(name, size, (byte) 0, bold, italic, underline, strikeout, false, false);
        this.color = color;
        this.script = script;
    }
}
