package com.tf.drawing;

/**
 * DATA. Formula linked to a shape.
 */
public class ShapeFormula {
}
