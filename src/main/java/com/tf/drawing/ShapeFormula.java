package com.tf.drawing;

/**
 * Formula linked to a shape.
 */
public class ShapeFormula {
}
