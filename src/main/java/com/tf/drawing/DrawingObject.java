package com.tf.drawing;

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
        // TODO-GEN
        return null;
    }
    public void setProperty(Object key, Object value) {
        // TODO-GEN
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
