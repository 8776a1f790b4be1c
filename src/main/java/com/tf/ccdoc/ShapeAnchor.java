/*
 * Binds a cell rectangle of a sheet to separate pixel bounds. The cells are fixed at construction,
 * while the pixel rectangle starts empty at 0,0 and changes through the setters. Bounds go in and
 * out as copies, so a caller's Rectangle never shares state with the stored one. containsBounds
 * compares cell positions when both sides are anchors, and pixel bounds otherwise.
 */
package com.tf.ccdoc;

import com.tf.drawing.ShapeGeometry;
import java.awt.Rectangle;

/**
 * A shape geometry anchored to cells of a sheet: the cell rectangle as read, and the
 * pixel bounds the view (ShapeContext) sets on it.
 */
public class ShapeAnchor implements ShapeGeometry {
    private SheetDocument sheet;
    private CellRectangle cells;
    private Rectangle bounds = new Rectangle();

    /**
     * Three distinct Object instances that are equal only to themselves, so they match only by
     * reference.
     */
    public static final Object ANCHOR_FLAGS = new Object();
    public static final Object ORIGINAL_ANCHOR = new Object();
    public static final Object ABSOLUTE_BOUNDS = new Object();
    public ShapeAnchor(SheetDocument sheet, CellRectangle cells) {
        this.sheet = sheet;
        this.cells = cells;
    }
    public CellRectangle getCellRectangle() {
        return cells;
    }
    public void setX(int x) {
        bounds.x = x;
    }
    public void setY(int y) {
        bounds.y = y;
    }
    public void setWidth(int w) {
        bounds.width = w;
    }
    public void setHeight(int h) {
        bounds.height = h;
    }
    public void setBoundsFrom(ShapeGeometry source) {
        setRectangle(source.getRectangle());
    }
    public void setRectangle(Rectangle r) {
        bounds = new Rectangle(r);
    }
    /** Another anchor: its cells lie inside these cells; other geometries: by pixel bounds. */
    public boolean containsBounds(ShapeGeometry other) {
        // The edges are inclusive, so an anchor with identical cells counts as contained.
        if (other instanceof ShapeAnchor) {
            CellRectangle o = ((ShapeAnchor) other).cells;
            return at(cells.getFirstRow(), cells.getFirstRowOffset()) <= at(o.getFirstRow(), o.getFirstRowOffset())
                    && at(cells.getFirstColumn(), cells.getFirstColumnOffset()) <= at(o.getFirstColumn(), o.getFirstColumnOffset())
                    && at(o.getLastRow(), o.getLastRowOffset()) <= at(cells.getLastRow(), cells.getLastRowOffset())
                    && at(o.getLastColumn(), o.getLastColumnOffset()) <= at(cells.getLastColumn(), cells.getLastColumnOffset());
        }
        return bounds.contains(other.getRectangle());
    }
    /**
     * Packs a cell index above a 16-bit unsigned offset, so one long compares by cell first and
     * then by offset: row 3 offset 0x80 gives 196736, which is above row 2 offset 0xFFFF at
     * 196607.
     */
    private static long at(int cell, short offset) {
        return (long) cell << 16 | offset & 0xFFFF;
    }
    public int getX() {
        return bounds.x;
    }
    public int getY() {
        return bounds.y;
    }
    public int getWidth() {
        return bounds.width;
    }
    public int getHeight() {
        return bounds.height;
    }
    public Rectangle getRectangle() {
        return new Rectangle(bounds);
    }
    /**
     * The copy shares the sheet and the same CellRectangle object, but gets its own bounds
     * rectangle.
     */
    public Object clone() {
        ShapeAnchor copy = new ShapeAnchor(sheet, cells);
        copy.setRectangle(bounds);
        return copy;
    }
}
