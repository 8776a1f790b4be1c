package com.tf.drawing;

import java.awt.Rectangle;

/**
 * LOGIC (geometry). Rectangle relative to a parent frame (as produced by RectangleUtil.toRelative).
 */
public class RectangleProperty implements ShapeGeometry {
    private Rectangle relative;
    private int x;
    private int y;
    private int width;
    private int height;
    private ShapeGeometry boundsFrom;
    private Rectangle rectangle;

    public RectangleProperty(Rectangle relative) {
        this.relative = relative;
    }
    public Rectangle resolve(Rectangle parent) {
        // TODO-GEN
        return null;
    }
    public void setX(int x) {
        this.x = x;
    }
    public void setY(int y) {
        this.y = y;
    }
    public void setWidth(int w) {
        this.width = w;
    }
    public void setHeight(int h) {
        this.height = h;
    }
    public void setBoundsFrom(ShapeGeometry source) {
        this.boundsFrom = source;
    }
    public void setRectangle(Rectangle r) {
        this.rectangle = r;
    }
    public boolean containsBounds(ShapeGeometry other) {
        // TODO-GEN
        return false;
    }
    public int getX() {
        return x;
    }
    public int getY() {
        return y;
    }
    public int getWidth() {
        return width;
    }
    public int getHeight() {
        return height;
    }
    public Rectangle getRectangle() {
        return rectangle;
    }
    public Object clone() {
        // TODO-GEN
        return null;
    }
}
