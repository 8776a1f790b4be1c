package com.tf.ccfilter;

/**
 * Constant interface; XlsBinaryReader uses none of its names (record codes are literals), so it can stay empty.
 */
public interface RecordConstants {
}
