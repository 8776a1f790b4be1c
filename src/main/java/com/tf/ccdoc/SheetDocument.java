package com.tf.ccdoc;

import com.tf.drawing.SheetContext;

/**
 * A sheet as host of drawing shapes. Implemented by Sheet; extends the drawing layer's per-drawing context.
 */
public interface SheetDocument extends com.tf.drawing.SheetContext {
    /**
     * Sheet returns a ChartShape or a PictureShape for their types and a plain DrawingObject for
     * any other type.
     */
    com.tf.drawing.DrawingObject createShape(int shapeType, boolean child, boolean anchored);
    void setLastShapeId(int id);
    int getShapeCount();
}
