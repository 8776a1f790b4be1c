package com.tf.drawing.util;

import java.awt.Rectangle;

/**
 * LOGIC.
 */
public class RectangleUtil {
    public static Rectangle toRelative(Rectangle frame, Rectangle rect) {
        // TODO-GEN
        return null;
    }
}
