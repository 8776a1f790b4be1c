package com.tf.drawing.util;

import java.awt.Rectangle;

/**
 * LOGIC.
 */
public class RotationUtil {
    public static boolean isQuarterTurn(double degrees) {
        // TODO-GEN
        return false;
    }
    public static void swapSize(Rectangle r) {
        // TODO-GEN
    }
}
