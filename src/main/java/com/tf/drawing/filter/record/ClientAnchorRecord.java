package com.tf.drawing.filter.record;

/**
 * 0xF010 (XLS): flags, col/dx, row/dy of both corners (9 x uint16).
 */
public class ClientAnchorRecord extends BinaryRecord {
}
