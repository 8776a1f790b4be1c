package com.tf.drawing;

import java.util.HashMap;
import java.util.Set;

/**
 * Base shape; GroupShape, com.tf.ccdoc.ChartShape and PictureShape extend it.
 * Escher OPT properties read for the shape are kept under Integer(property id).
 */
public class DrawingObject {
    /**
     * Stays 0 until setShapeId is called.
     */
    private long shapeId;
    private int shapeType;
    private ShapeGeometry geometry;
    private ShapeStyle style;
    private double rotation;
    private DrawingObject parent;
    private ShapeFormula formula;
    private boolean imageMissing;
    private ImageReference image;
    /**
     * HashMap compares keys by equals, so any Integer with the same id finds the property.
     */
    private HashMap properties = new HashMap();

    /**
     * Geometry, style, formula and image start null, and rotation starts at 0.
     */
    public DrawingObject(int shapeType) {
        this.shapeType = shapeType;
    }

    public long getShapeId() {
        return shapeId;
    }
    public void setShapeId(long id) {
        this.shapeId = id;
    }
    public int getShapeType() {
        return shapeType;
    }
    public Object getProperty(Object key) {
        return properties.get(key);
    }
    public void setProperty(Object key, Object value) {
        properties.put(key, value);
    }
    /** The keys of the properties set on the shape (the writer finds the OPT properties among them). */
    public Set getPropertyKeys() {
        // A live view: removing a key removes that property.
        return properties.keySet();
    }
    public ShapeGeometry getGeometry() {
        return geometry;
    }
    public void setGeometry(ShapeGeometry geometry) {
        this.geometry = geometry;
    }
    public ShapeStyle getStyle() {
        return style;
    }
    public void setStyle(ShapeStyle style) {
        this.style = style;
    }
    public double getRotation() {
        return rotation;
    }
    /**
     * Stored as given, with no normalisation to 0 to 360.
     */
    public void setRotation(double degrees) {
        this.rotation = degrees;
    }
    /**
     * Declared as Object, but the value is always a DrawingObject or null.
     */
    public Object getParent() {
        return parent;
    }
    /** The group this shape is a child of. */
    public void setParent(DrawingObject group) {
        // Sets only this link; the group's children list is not updated.
        this.parent = group;
    }
    /**
     * True for any shape with a parent, including members of nested groups.
     */
    public boolean isChild() {
        return parent != null;
    }
    public ShapeFormula getFormula() {
        return formula;
    }
    public void setImageMissing(boolean missing) {
        this.imageMissing = missing;
    }
    public boolean isImageMissing() {
        return imageMissing;
    }
    public void setImage(ImageReference image) {
        this.image = image;
    }
    public ImageReference getImage() {
        return image;
    }
}
