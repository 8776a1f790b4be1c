/*
 * Gives a shape's bounds and builds a geometry object for given bounds.
 */
package com.tf.drawing;

import java.awt.Rectangle;

/**
 * View-side geometry services.
 */
public interface ShapeContext {
    Rectangle getBounds(DrawingObject shape);
    ShapeGeometry createGeometry(DrawingObject shape, Rectangle bounds);
}
