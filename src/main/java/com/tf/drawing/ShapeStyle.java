package com.tf.drawing;

/**
 * Text/style object attached to a shape (com.tf.ccdoc.TextObject implements it).
 */
public interface ShapeStyle {
}
