package com.tf.ccdoc;

/**
 * Constant interface; XlsBinaryReader uses none of its names, so it can stay empty.
 */
public interface SheetConstants {
}
