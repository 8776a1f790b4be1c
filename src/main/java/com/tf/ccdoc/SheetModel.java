package com.tf.ccdoc;

/**
 * The book with its sheets and drawings. Implemented by Workbook.
 */
public interface SheetModel {
    void setMode(int mode);
    void reset();
    /**
     * Workbook returns itself.
     */
    Workbook getDocument();
    Object parseValue(String text);
    void setDrawingCount(int count);
    int getDrawingCount();
    int getMaxShapeId();
}
