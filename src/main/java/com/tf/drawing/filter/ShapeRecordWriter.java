package com.tf.drawing.filter;

import com.tf.drawing.DrawingObject;
import com.tf.drawing.GroupShape;
import com.tf.drawing.SheetContainer;
import com.tf.drawing.SheetContext;
import com.tf.drawing.filter.record.GroupShapeRecord;
import com.tf.drawing.filter.record.OptionsRecord;
import com.tf.drawing.filter.record.ShapeRecord;

import java.util.Iterator;
import java.util.TreeSet;

/**
 * Builds Escher records from shapes; overridden by com.tf.ccfilter.DrawingRecordEncoder.
 * DrawingWriter.createGroupContainer obtains every record through these methods, so that the overrides
 * take effect: per shape an 0xF004 from buildShapeRecord, createOptionsRecord, createCellRecord,
 * createClientTextboxRecord and createClientDataRecord; per group its 0xF004 from buildRecordStream (which calls
 * createGroupShapeRecord). getMaxShapeId, countSavedDrawings, getIdClusterCount, countSavedShapes and getShapeIdCounts
 * give the fields of the DGG atom.
 */
public abstract class ShapeRecordWriter {
    public ShapeRecordWriter() {
    }
    /**
     * The OPT of a shape: each property kept under Integer(id) (byte[] values as complex ones; pib, fillBlip
     * and lineFillBlip with fBid), then the shape's rotation and picture.
     */
    protected OptionsRecord createOptionsRecord(DrawingObject shape) {
        OptionsRecord record = (OptionsRecord) RecordFactory.create(0xF00B);
        // The TreeSet writes the properties in ascending id order. Keys that are not Integer are
        // left out.
        TreeSet ids = new TreeSet();
        for (Iterator keys = shape.getPropertyKeys().iterator(); keys.hasNext(); ) {
            Object key = keys.next();
            if (key instanceof Integer) {
                ids.add(key);
            }
        }
        for (Iterator keys = ids.iterator(); keys.hasNext(); ) {
            int id = ((Integer) keys.next()).intValue();
            Object value = shape.getProperty(new Integer(id));
            if (value instanceof byte[]) {
                record.setProperty(id, (byte[]) value);
            } else if (value instanceof Integer) {
                // pib, fillBlip and lineFillBlip are written with fBid 0x4000, which setProperty
                // keeps since it masks only fComplex.
                boolean blip = id == 0x0104 || id == 0x0186 || id == 0x01C5;
                record.setProperty(blip ? id | 0x4000 : id, ((Integer) value).intValue());
            }
        }
        // An existing 0x0004 entry is overwritten even at zero rotation, so it follows the shape.
        // 90.0 degrees gives 5898240.
        if (shape.getRotation() != 0 || record.getProperty(0x0004) != -1) {
            record.setProperty(0x0004, Math.round(shape.getRotation() * 65536));
        }
        if (shape.getImage() != null) {
            // 0x4104 is pib with fBid. It replaces any pib written from the properties, since
            // entries match on the 14-bit id.
            record.setProperty(0x4104, shape.getImage().getImageIndex());
        }
        return record;
    }
    /** The SP atom of a shape (not a group): its type as instance, its id, fHaveAnchor | fHaveSpt and fChild in a group. */
    protected ShapeRecord buildShapeRecord(DrawingObject shape) {
        ShapeRecord record = (ShapeRecord) RecordFactory.create(0xF00A);
        // The header version is kept and the shape type becomes the instance.
        record.getHeader().setOptions(record.getHeader().getVersion() | shape.getShapeType() << 4);
        record.shapeId = shape.getShapeId();
        // 0xA00 is fHaveAnchor 0x200 | fHaveSpt 0x800; fChild is 0x2.
        record.flags = 0xA00 | (shape.isChild() ? 0x2 : 0);
        return record;
    }
    protected abstract GroupShapeRecord createGroupShapeRecord(GroupShape group);
    public abstract BaseRecord createCellRecord(DrawingObject shape);
    public abstract BaseRecord createClientTextboxRecord(DrawingObject shape);
    public abstract BaseRecord createClientDataRecord(DrawingObject shape);
    protected abstract int countSavedDrawings(SheetContainer book);
    protected abstract int getMaxShapeId(SheetContainer book);
    protected abstract int getIdClusterCount(SheetContainer book);
    protected abstract int countSavedShapes(SheetContainer book);
    protected abstract int[] getShapeIdCounts(SheetContainer book);
    public abstract ContainerRecord buildRecordStream(GroupShape group, SheetContext drawing, boolean topLevel);
    public abstract int getVersion();
}
