package com.tf.calcview.util;

/**
 * Constant interface; XlsBinaryReader uses none of its names (can stay empty).
 */
public interface CalcConstants {
}
