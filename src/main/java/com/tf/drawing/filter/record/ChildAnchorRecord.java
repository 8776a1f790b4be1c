package com.tf.drawing.filter.record;

/**
 * 0xF00F: left, top, right, bottom (4 x int32).
 */
public class ChildAnchorRecord extends BinaryRecord {
}
