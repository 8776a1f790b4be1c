package com.tf.calcview.util;

/**
 * Constant interface; XlsBinaryReader uses none of its names.
 */
public interface CalcConstants {
}
