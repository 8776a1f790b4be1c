package com.tf.drawing.filter;

import com.tf.drawing.DrawingObject;
import com.tf.drawing.GroupShape;
import com.tf.drawing.SheetContainer;
import com.tf.drawing.SheetContext;
import com.tf.drawing.filter.record.GroupShapeRecord;
import com.tf.drawing.filter.record.OptionsRecord;
import com.tf.drawing.filter.record.ShapeRecord;

/**
 * Builds Escher records from shapes; overridden by com.tf.ccfilter.DrawingRecordEncoder. The (not yet written) driver must obtain every record through these methods so the overrides take effect: DGG atom from getLastRow/getCountWithHeader/countTotalEntries/countCellsWithValue/getEntryCounts; per shape an 0xF004 from buildShapeRecord, createOptionsRecord, createCellRecord, createDefaultRecord, createFormulaRecord; per group createShapeRecord; patriarch via buildRecordStream.
 */
public abstract class ShapeRecordWriter {
    public ShapeRecordWriter() {
    }
    protected OptionsRecord createOptionsRecord(DrawingObject shape) {
        // TODO-GEN
        return null;
    }
    protected ShapeRecord buildShapeRecord(DrawingObject shape) {
        // TODO-GEN
        return null;
    }
    protected abstract GroupShapeRecord createShapeRecord(GroupShape group);
    public abstract BaseRecord createCellRecord(DrawingObject shape);
    public abstract BaseRecord createDefaultRecord(DrawingObject shape);
    public abstract BaseRecord createFormulaRecord(DrawingObject shape);
    protected abstract int countCellsWithValue(SheetContainer book);
    protected abstract int getLastRow(SheetContainer book);
    protected abstract int getCountWithHeader(SheetContainer book);
    protected abstract int countTotalEntries(SheetContainer book);
    protected abstract int[] getEntryCounts(SheetContainer book);
    public abstract ContainerRecord buildRecordStream(GroupShape group, SheetContext drawing, boolean buildText);
    public abstract int getVersion();
}
