package com.tf.drawing.util;

public class BitUtil {
    /** value with bit number bit set or cleared. */
    public static int setBit(int value, int bit, boolean on) {
        // The bit should be 0-31. Java masks the shift to 5 bits, so 32 acts as bit 0. For
        // example, setBit(0, 3, true) is 8.
        return on ? value | 1 << bit : value & ~(1 << bit);
    }
}
