package com.tf.drawing.util;

import java.awt.Rectangle;

public class RotationUtil {
    /** True when the rotation is nearer to 90 or 270 degrees than to 0 or 180 (the bounds are stored turned). */
    public static boolean isQuarterTurn(double degrees) {
        // Degrees are normalized to 0-360 first, so -90 counts as 270.
        double a = (degrees % 360 + 360) % 360;
        return (a >= 45 && a < 135) || (a >= 225 && a < 315);
    }
    /** Swaps width and height about the rectangle's centre. */
    public static void swapSize(Rectangle r) {
        // Integer division: a 10x4 rectangle at (0,0) becomes (3,-3) with size 4x10.
        r.setBounds(r.x + (r.width - r.height) / 2, r.y + (r.height - r.width) / 2, r.height, r.width);
    }
}
