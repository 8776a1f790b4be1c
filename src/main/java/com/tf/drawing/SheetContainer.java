package com.tf.drawing;

/**
 * The drawing group (all drawings of a book). Implemented by com.tf.ccdoc.Workbook.
 */
public interface SheetContainer {
    /**
     * The index selects one sheet's drawing within the drawing group.
     */
    SheetContext getDrawing(int index);
}
