package com.tf.drawing.filter.record;

/**
 * 0xF009 SPGR: group coordinate space (4 x int32).
 */
public class GroupShapeRecord extends BinaryRecord {
}
