/*
 * Converts inches to centimetres by multiplying by 2.54, so 2 gives 5.08.
 */
package com.tf.xcom.util;

public class UnitConverter {
    public static double convertInches(double inches) {
        return inches * 2.54;
    }
}
