package com.tf.drawing.util;

/**
 * LOGIC.
 */
public class BitUtil {
    public static int setBit(int value, int bit, boolean on) {
        // TODO-GEN
        return 0;
    }
}
