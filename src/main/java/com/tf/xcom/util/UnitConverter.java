package com.tf.xcom.util;

/**
 * LOGIC.
 */
public class UnitConverter {
    public static double convertInches(double inches) {
        // TODO-GEN
        return 0;
    }
}
