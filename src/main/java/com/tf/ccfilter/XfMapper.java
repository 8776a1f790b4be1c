package com.tf.ccfilter;

/**
 * Maps BIFF XF / FONT / TXO attribute codes to the document model's codes.
 */
public class XfMapper extends FormatTables {
    private boolean legacy;

    public XfMapper(boolean legacy) {
        this.legacy = legacy;
    }
    public boolean isLegacyLayout() {
        return legacy;
    }
    public boolean toFlag(int bit) {
        return bit != 0;
    }

    /** BIFF colour index to colour-picker position; automatic and system colours go to the system slots. */
    public byte mapColor(int icv) {
        return toTabColorIndex((short) icv);
    }

    /** BIFF font index 4 does not exist: the fonts after it are stored one lower. */
    public int mapFontIndex(int ifnt) {
        // Indexes up to 4 pass through; 6 becomes 5.
        return ifnt > 4 ? ifnt - 1 : ifnt;
    }
    public byte mapHorizontalAlignment(int alc) {
        return (byte) alc;
    }
    public byte mapVerticalAlignment(int alcV) {
        return (byte) alcV;
    }
    public byte mapBorderStyle(int dg) {
        return (byte) dg;
    }
    public byte mapPattern(int fls) {
        return (byte) fls;
    }
    public byte mapReadingOrder(int order) {
        return (byte) order;
    }

    /** XF 15 is the default cell format (model 0); cell formats after the 21 built-in ones follow it. */
    public short mapXf(short ixfe) {
        // Every index up to 20 maps to 0; 21 maps to 1.
        return (short) (ixfe > 20 ? ixfe - 20 : 0);
    }

    /** TXO horizontal alignment (1 left, 2 centre, 3 right, 4 justify, 7 distributed) to the XF code. */
    public byte toHorizontalAlignment(int alc) {
        // Only justify is renumbered (4 becomes 5); other codes pass through.
        return (byte) (alc == 4 ? 5 : alc);
    }

    /** TXO vertical alignment (1 top, 2 middle, 3 bottom, 4 justify, 7 distributed) to the XF code. */
    public byte toVerticalAlignment(int alcV) {
        // Distributed (7) becomes 4; the rest shift down by one, so top 1 becomes 0.
        return (byte) (alcV == 7 ? 4 : alcV - 1);
    }
    public static byte toTabColorIndex(short icv) {
        // Index 10 gives COLOR_INDEXES[2]. Indexes 0 to 7 read the same entries as 8 to 15; any
        // other index falls back to entry 56.
        if (icv >= 8 && icv < 8 + COLOR_INDEXES.length) {
            return (byte) COLOR_INDEXES[icv - 8];
        }
        return (byte) COLOR_INDEXES[(icv >= 0 && icv < 8) ? icv : 56];
    }
}
