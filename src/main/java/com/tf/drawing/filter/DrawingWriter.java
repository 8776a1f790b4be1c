package com.tf.drawing.filter;

import com.tf.drawing.SheetContainer;
import com.tf.drawing.SheetContext;
import com.tf.drawing.filter.record.DrawingInfoRecord;
import com.tf.drawing.filter.record.OptionsRecord;

/**
 * Builds the DG container of one drawing and the DGG default OPT; overridden by com.tf.ccfilter.ChartRecordBuilder.
 */
public abstract class DrawingWriter {
    private ShapeRecordWriter shapes;

    public DrawingWriter(ShapeRecordWriter shapes) {
        this.shapes = shapes;
    }
    public ContainerRecord createGroupContainer(SheetContext drawing) {
        // TODO-GEN
        return null;
    }
    public abstract ContainerRecord createBlock(SheetContext drawing, int drawingIndex);
    protected abstract DrawingInfoRecord createHeaderRecord(SheetContext drawing, int drawingIndex);
    public abstract OptionsRecord createDefaultOptions(SheetContainer book);
}
