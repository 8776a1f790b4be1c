package com.tf.drawing;

/**
 * One drawing (one sheet's shapes). Implemented by com.tf.ccdoc.Sheet (via SheetDocument).
 */
public interface SheetContext {
    Solver getSolver();
    /**
     * DrawingWriter clears the low 10 bits to get the drawing's first shape id.
     */
    int getLastShapeId();
    ShapeList getShapeList();
}
