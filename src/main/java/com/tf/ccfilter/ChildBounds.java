/*
 * Holds one rectangle behind the ShapeGeometry interface and supports only whole-rectangle access.
 * The constructor and setRectangle store a copy, and getRectangle and rectangleOf hand back that
 * stored instance. Every coordinate getter and setter, setBoundsFrom, containsBounds and clone
 * throw IllegalStateException, so callers must read the bounds through getRectangle or
 * rectangleOf.
 */
package com.tf.ccfilter;

import com.tf.drawing.ShapeGeometry;

import java.awt.Rectangle;

public class ChildBounds implements ShapeGeometry {
    private Rectangle bounds;

    public ChildBounds(Rectangle childBounds) {
        setRectangle(childBounds);
    }

    public void setX(int x) {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    public void setY(int y) {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    public void setWidth(int w) {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    public void setHeight(int h) {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    public void setBoundsFrom(ShapeGeometry source) {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    public void setRectangle(Rectangle rect) {
        // Copies the argument, so later changes to the caller's rectangle leave these bounds
        // alone; a null argument fails inside the Rectangle copy constructor.
        this.bounds = new Rectangle(rect);
    }

    public boolean containsBounds(ShapeGeometry other) {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    public int getX() {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    public int getY() {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    public int getWidth() {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    public int getHeight() {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    public Rectangle getRectangle() {
        // Returns the stored instance itself, not a copy, so changing the result changes these
        // bounds.
        return this.bounds;
    }

    public Object clone() {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    /**
     * Package-level access to the same instance that getRectangle returns.
     */
    static Rectangle rectangleOf(ChildBounds cb) {
        return cb.bounds;
    }
}
