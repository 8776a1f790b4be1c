package com.tf.ccdoc;

/**
 * Book seen by the text importer and by the drawing-group reader/writer. Implemented by Workbook.
 */
public interface SheetModel {
    void setMode(int mode);
    void reset();
    Workbook getDocument();
    Object parseValue(String text);
    void setDrawingCount(int count);
    int getDrawingCount();
    int getMaxShapeId();
}
