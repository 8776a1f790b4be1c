package com.tf.xcom.ccformat.format;

/**
 * A font as read from a FONT record.
 */
public class FontInfo extends FontFormat {
    private byte color;
    private byte script;

    public FontInfo(String name, short size, byte color, boolean bold, boolean italic, byte underline, boolean strikeout, byte script) {
        // Charset is always 0, outline and shadow always false; the short size is widened to
        // float.
        super(name, size, (byte) 0, bold, italic, underline, strikeout, false, false);
        this.color = color;
        this.script = script;
    }

    // a font of another colour or script is another font
    public boolean equals(Object o) {
        // Against a plain FontFormat only the shared fields count, so both directions agree.
        // Colour and script stay out of hashCode, which still gives equal fonts equal hashes.
        return super.equals(o) && (!(o instanceof FontInfo) || color == ((FontInfo) o).color && script == ((FontInfo) o).script);
    }
}
