/*
 * An empty interface: it declares no constants and no methods.
 */
package com.tf.calcview.util;

public interface CalcConstants {
}
