package com.tf.xcom.ccformat.format;

/**
 * DATA. A font of the book font table (header/footer runs register theirs through DocumentStyles.getFontFormats()).
 */
public class FontFormat implements FontEntry {
    private String name;
    private float size;
    private byte charset;
    private boolean bold;
    private boolean italic;
    private byte underline;
    private boolean strikeout;
    private boolean outline;
    private boolean shadow;

    public FontFormat(String name, float size, byte charset, boolean bold, boolean italic, byte underline, boolean strikeout, boolean outline, boolean shadow) {
        this.name = name;
        this.size = size;
        this.charset = charset;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikeout = strikeout;
        this.outline = outline;
        this.shadow = shadow;
    }
    public String getName() {
        return name;
    }
    public float getSize() {
        return size;
    }
    public byte getCharset() {
        return charset;
    }
    public boolean isBold() {
        return bold;
    }
    public boolean isItalic() {
        return italic;
    }
    public byte getUnderline() {
        return underline;
    }
    public boolean isStrikeout() {
        return strikeout;
    }
    public boolean isOutline() {
        return outline;
    }
    public boolean isShadow() {
        return shadow;
    }
}
