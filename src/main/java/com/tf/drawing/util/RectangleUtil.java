package com.tf.drawing.util;

import java.awt.Rectangle;

public class RectangleUtil {
    /** Relative coordinates are in 1/UNIT of the frame's width and height. */
    public static final int UNIT = 0x10000;

    /** rect expressed relative to frame (origin at the frame's corner, sizes as fractions of the frame's). */
    public static Rectangle toRelative(Rectangle frame, Rectangle rect) {
        // An empty frame counts as 1 wide and 1 high, which avoids a division by zero.
        long w = Math.max(1, frame.width);
        long h = Math.max(1, frame.height);
        // Long arithmetic avoids overflow. For a frame width of 200, an x offset of 50 gives 50 *
        // 65536 / 200 = 16384, a quarter.
        return new Rectangle((int) ((rect.x - frame.x) * (long) UNIT / w), (int) ((rect.y - frame.y) * (long) UNIT / h),
                (int) (rect.width * (long) UNIT / w), (int) (rect.height * (long) UNIT / h));
    }
}
