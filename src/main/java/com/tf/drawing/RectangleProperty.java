/*
 * Keeps a shape's rectangle in units relative to its parent frame. The getters and setters work on
 * those relative values, and resolve turns them into absolute coordinates for a given parent. The
 * constructor, setRectangle, getRectangle and clone each copy the Rectangle, so no caller shares
 * the internal one.
 */
package com.tf.drawing;

import com.tf.drawing.util.RectangleUtil;

import java.awt.Rectangle;

/**
 * Rectangle relative to a parent frame (as produced by RectangleUtil.toRelative);
 * the ShapeGeometry members read and write the relative rectangle.
 */
public class RectangleProperty implements ShapeGeometry {
    private Rectangle relative;

    public RectangleProperty(Rectangle relative) {
        // Copying here means later changes to the caller's Rectangle do not move this shape.
        this.relative = new Rectangle(relative);
    }
    /** The absolute rectangle inside the parent frame. */
    public Rectangle resolve(Rectangle parent) {
        // Each field is scaled by the parent's matching size. For example, relative x = UNIT/2
        // with parent x 100 and width 400 gives 100 + 200 = 300.
        return new Rectangle(parent.x + scale(relative.x, parent.width), parent.y + scale(relative.y, parent.height),
                scale(relative.width, parent.width), scale(relative.height, parent.height));
    }
    private static int scale(int value, int size) {
        // Doing the product in double keeps value * size from overflowing int before the division.
        // The rounded long is then narrowed to int.
        return (int) Math.round((double) value * size / RectangleUtil.UNIT);
    }
    public void setX(int x) {
        relative.x = x;
    }
    public void setY(int y) {
        relative.y = y;
    }
    public void setWidth(int w) {
        relative.width = w;
    }
    public void setHeight(int h) {
        relative.height = h;
    }
    public void setBoundsFrom(ShapeGeometry source) {
        setRectangle(source.getRectangle());
    }
    public void setRectangle(Rectangle r) {
        relative = new Rectangle(r);
    }
    public boolean containsBounds(ShapeGeometry other) {
        // The other geometry's rectangle is compared as returned, with neither side resolved
        // against a parent.
        return relative.contains(other.getRectangle());
    }
    public int getX() {
        return relative.x;
    }
    public int getY() {
        return relative.y;
    }
    public int getWidth() {
        return relative.width;
    }
    public int getHeight() {
        return relative.height;
    }
    public Rectangle getRectangle() {
        return new Rectangle(relative);
    }
    public Object clone() {
        return new RectangleProperty(relative);
    }
}
