package com.tf.drawing;

import java.awt.Rectangle;

/**
 * View-side geometry services (used only by ShapeRecordConverter's static helpers).
 */
public interface ShapeContext {
    Rectangle getBounds(DrawingObject shape);
    ShapeGeometry createGeometry(DrawingObject shape, Rectangle bounds);
}
