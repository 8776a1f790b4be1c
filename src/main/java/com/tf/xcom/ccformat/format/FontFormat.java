/*
 * Describes one font by name, size, character set, style flags and underline, with getters only,
 * so an instance stays as constructed. equals and hashCode cover all nine values, which lets
 * IndexedTable.register find an equal font already in a table through ArrayList.indexOf and hand
 * back its index.
 */
package com.tf.xcom.ccformat.format;

/**
 * A font of the book font table.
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

    // by value, so that IndexedTable.register gives an equal font the same index
    public boolean equals(Object o) {
        if (!(o instanceof FontFormat)) {
            return false;
        }
        FontFormat f = (FontFormat) o;
        // Two null names count as equal, and Float.compare treats 0.0f and -0.0f as different and
        // NaN as equal to itself, matching the floatToIntBits used in hashCode.
        return (name == null ? f.name == null : name.equals(f.name)) && Float.compare(size, f.size) == 0
                && charset == f.charset && bold == f.bold && italic == f.italic && underline == f.underline
                && strikeout == f.strikeout && outline == f.outline && shadow == f.shadow;
    }
    public int hashCode() {
        int h = (name == null ? 0 : name.hashCode()) * 31 + Float.floatToIntBits(size);
        h = h * 31 + charset * 8 + underline;
        // The five flags fill the five low bits, bold 16 down to shadow 1, so bold with shadow
        // adds 17; since their sum is at most 31 they never carry into the higher part.
        return h * 32 + (bold ? 16 : 0) + (italic ? 8 : 0) + (strikeout ? 4 : 0) + (outline ? 2 : 0) + (shadow ? 1 : 0);
    }
}
