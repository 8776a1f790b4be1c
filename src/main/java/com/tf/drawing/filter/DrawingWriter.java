package com.tf.drawing.filter;

import com.tf.drawing.DrawingObject;
import com.tf.drawing.GroupShape;
import com.tf.drawing.ShapeList;
import com.tf.drawing.SheetContainer;
import com.tf.drawing.SheetContext;
import com.tf.drawing.filter.record.DrawingInfoRecord;
import com.tf.drawing.filter.record.GroupShapeRecord;
import com.tf.drawing.filter.record.OptionsRecord;
import com.tf.drawing.filter.record.ShapeRecord;

/**
 * Builds the DG container of one drawing and the DGG default OPT; overridden by com.tf.ccfilter.ChartRecordBuilder.
 */
public abstract class DrawingWriter {
    private ShapeRecordWriter writer;

    public DrawingWriter(ShapeRecordWriter writer) {
        this.writer = writer;
    }
    /**
     * The 0xF003 of the drawing's shapes: the patriarch's own 0xF004 (empty SPGR, SP with fGroup | fPatriarch
     * and the first id of the drawing), then one container per shape, lengths updated.
     */
    public ContainerRecord createGroupContainer(SheetContext drawing) {
        ContainerRecord container = (ContainerRecord) RecordFactory.create(0xF003);
        ContainerRecord patriarch = (ContainerRecord) RecordFactory.create(0xF004);
        GroupShapeRecord space = (GroupShapeRecord) RecordFactory.create(0xF009);
        // 16 zero bytes leave the patriarch's group rectangle empty.
        space.data = new byte[16];
        patriarch.addChild(space);
        ShapeRecord sp = (ShapeRecord) RecordFactory.create(0xF00A);
        // Clears the low 10 bits: last id 1030 (0x406) gives 1024 (0x400).
        sp.shapeId = drawing.getLastShapeId() & ~0x3FF;
        // 0x1 fGroup plus 0x4 fPatriarch.
        sp.flags = 0x5;
        patriarch.addChild(sp);
        container.addChild(patriarch);
        // The patriarch is added first so that it stays the first child.
        addShapes(container, drawing.getShapeList(), drawing);
        // Runs after every child is added, so the lengths include the nested shapes.
        RecordFactory.updateLength(container);
        return container;
    }
    /** Per shape an 0xF004 from the writer's hooks; per group an 0xF003 with its buildRecordStream and its members. */
    private void addShapes(ContainerRecord container, ShapeList list, SheetContext drawing) {
        for (int i = 0; i < list.size(); i++) {
            DrawingObject shape = list.get(i);
            if (shape instanceof GroupShape) {
                GroupShape group = (GroupShape) shape;
                ContainerRecord members = (ContainerRecord) RecordFactory.create(0xF003);
                // Only top-level groups (no parent) get true; nested groups get false.
                members.addChild(writer.buildRecordStream(group, drawing, !group.isChild()));
                // Recurses per group level with the same drawing, so nesting matches the group
                // structure.
                addShapes(members, group.getChildren(), drawing);
                container.addChild(members);
                continue;
            }
            ContainerRecord sp = (ContainerRecord) RecordFactory.create(0xF004);
            sp.addChild(writer.buildShapeRecord(shape));
            sp.addChild(writer.createOptionsRecord(shape));
            sp.addChild(writer.createCellRecord(shape));
            // Built before the client data record but appended after it, so client data comes
            // first in the container.
            BaseRecord text = writer.createClientTextboxRecord(shape);
            sp.addChild(writer.createClientDataRecord(shape));
            // Shapes without text get no textbox record.
            if (text != null) {
                sp.addChild(text);
            }
            container.addChild(sp);
        }
    }
    public abstract ContainerRecord createBlock(SheetContext drawing, int drawingIndex);
    protected abstract DrawingInfoRecord createDrawingRecord(SheetContext drawing, int drawingIndex);
    public abstract OptionsRecord createDefaultOptions(SheetContainer book);
}
