/*
 * A common read and write view of a shape's rectangle. It lets bounds be copied between different
 * geometry kinds through setBoundsFrom and getRectangle.
 */
package com.tf.drawing;

import java.awt.Rectangle;

/**
 * Geometry of a shape; implemented by com.tf.ccfilter.ChildBounds, com.tf.ccdoc.ShapeAnchor and
 * RectangleProperty.
 */
public interface ShapeGeometry {
    void setX(int x);
    void setY(int y);
    void setWidth(int w);
    void setHeight(int h);
    void setBoundsFrom(ShapeGeometry source);
    void setRectangle(Rectangle r);
    boolean containsBounds(ShapeGeometry other);
    int getX();
    int getY();
    int getWidth();
    int getHeight();
    Rectangle getRectangle();
    /**
     * Declared here so a geometry can be copied through the interface without a cast.
     */
    Object clone();
}
