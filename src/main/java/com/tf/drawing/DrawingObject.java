package com.tf.drawing;

import java.util.HashMap;

/**
 * DATA (shape model). Base shape; GroupShape, com.tf.ccdoc.ChartShape and PictureShape extend it.
 */
public class DrawingObject {
    private long shapeId;
    private int shapeType;
    private ShapeGeometry geometry;
    private ShapeStyle style;
    private double rotation;
    private Object parent;
    private boolean child;
    private ShapeFormula formula;
    private boolean imageMissing;
    private HashMap properties = new HashMap();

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
    public Object getParent() {
        return parent;
    }
    public boolean isChild() {
        return child;
    }
    public ShapeFormula getFormula() {
        return formula;
    }
    public void setImageMissing(boolean missing) {
        this.imageMissing = missing;
    }
}
