/*
 * Holds two colour arrays: colors, which findColorIndex searches, and pending, which setColor
 * writes. Changes only take effect when commit copies pending over colors, so set every colour
 * first and then commit.
 */
package com.tf.ccdoc;

import com.tf.ccfilter.FormatTables;

/**
 * The book's colour palette, by colour-picker position.
 */
public class Palette {
    /** Excel's default colours of the BIFF colour indexes 8 to 63. */
    private static final int[] DEFAULT_COLORS = {
        0x000000, 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0xFF00FF, 0x00FFFF,
        0x800000, 0x008000, 0x000080, 0x808000, 0x800080, 0x008080, 0xC0C0C0, 0x808080,
        0x9999FF, 0x993366, 0xFFFFCC, 0xCCFFFF, 0x660066, 0xFF8080, 0x0066CC, 0xCCCCFF,
        0x000080, 0xFF00FF, 0xFFFF00, 0x00FFFF, 0x800080, 0x800000, 0x008080, 0x0000FF,
        0x00CCFF, 0xCCFFFF, 0xCCFFCC, 0xFFFF99, 0x99CCFF, 0xFF99CC, 0xCC99FF, 0xFFCC99,
        0x3366FF, 0x33CCCC, 0x99CC00, 0xFFCC00, 0xFF9900, 0xFF6600, 0x666699, 0x969696,
        0x003366, 0x339966, 0x003300, 0x333300, 0x993300, 0x993366, 0x333399, 0x333333,
    };

    private int[] colors = new int[DEFAULT_COLORS.length];
    private int[] pending;

    public Palette() {
        for (int i = 0; i < DEFAULT_COLORS.length; i++) {
            // Each default goes to the position FormatTables.COLOR_INDEXES gives for it, and
            // pending then starts as a copy of the result.
            colors[FormatTables.COLOR_INDEXES[i]] = DEFAULT_COLORS[i];
        }
        pending = colors.clone();
    }

    /**
     * Positions outside 0 to 55, including negative bytes, throw ArrayIndexOutOfBoundsException.
     */
    public void setColor(byte index, int rgb) {
        pending[index] = rgb;
    }
    public void commit() {
        colors = pending.clone();
    }
    /**
     * Returns the position with the smallest squared RGB distance, keeping the first on a tie:
     * 0xFE0000 against 0xFF0000 gives 1 × 1 = 1.
     */
    public byte findColorIndex(int rgb) {
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < colors.length; i++) {
            long dr = ((colors[i] >> 16) & 0xFF) - ((rgb >> 16) & 0xFF);
            long dg = ((colors[i] >> 8) & 0xFF) - ((rgb >> 8) & 0xFF);
            long db = (colors[i] & 0xFF) - (rgb & 0xFF);
            long distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return (byte) best;
    }
}
