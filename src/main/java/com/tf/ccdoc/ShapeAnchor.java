package com.tf.ccdoc;

import com.tf.drawing.ShapeGeometry;
import java.awt.Rectangle;

/**
 * LOGIC (geometry). A shape geometry anchored to cells of a sheet; converts to pixels through the sheet's row/column sizes.
 */
public class ShapeAnchor implements ShapeGeometry {
    private SheetDocument sheet;
    private CellRectangle cells;
    private CellRectangle cellRectangle;
    private int x;
    private int y;
    private int width;
    private int height;
    private ShapeGeometry boundsFrom;
    private Rectangle rectangle;

    public static final Object ANCHOR_FLAGS = new Object();
    public static final Object ORIGINAL_ANCHOR = new Object();
    public static final Object ABSOLUTE_BOUNDS = new Object();
    public ShapeAnchor(SheetDocument sheet, CellRectangle cells) {
        this.sheet = sheet;
        this.cells = cells;
    }
    public CellRectangle getCellRectangle() {
        return cellRectangle;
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
