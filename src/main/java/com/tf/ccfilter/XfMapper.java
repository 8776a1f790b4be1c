package com.tf.ccfilter;

/**
 * LOGIC. Maps BIFF XF / FONT / TXO attribute codes to the document model's codes. Extends FormatTables because FormatTables' protected static tables are otherwise unused (suggested).
 */
public class XfMapper extends FormatTables {
    private boolean legacy;
    private boolean legacyLayout;

    public XfMapper(boolean legacy) {
        this.legacy = legacy;
    }
    public boolean isLegacyLayout() {
        return legacyLayout;
    }
    public boolean toFlag(int bit) {
        // TODO-GEN
        return false;
    }
    public byte mapColor(int icv) {
        // TODO-GEN
        return (byte) 0;
    }
    public int mapFontIndex(int ifnt) {
        // TODO-GEN
        return 0;
    }
    public byte mapHorizontalAlignment(int alc) {
        // TODO-GEN
        return (byte) 0;
    }
    public byte mapVerticalAlignment(int alcV) {
        // TODO-GEN
        return (byte) 0;
    }
    public byte mapBorderStyle(int dg) {
        // TODO-GEN
        return (byte) 0;
    }
    public byte mapPattern(int fls) {
        // TODO-GEN
        return (byte) 0;
    }
    public byte mapReadingOrder(int order) {
        // TODO-GEN
        return (byte) 0;
    }
    public short mapXf(short ixfe) {
        // TODO-GEN
        return (short) 0;
    }
    public byte toHorizontalAlignment(int alc) {
        // TODO-GEN
        return (byte) 0;
    }
    public byte toVerticalAlignment(int alcV) {
        // TODO-GEN
        return (byte) 0;
    }
    public static byte toTabColorIndex(short icv) {
        // TODO-GEN
        return (byte) 0;
    }
}
