/*
 * Declares the hooks through which EscherReader turns parsed records into drawing objects, sheet
 * data and book data; every method except applyOptions is abstract. For each shape, EscherReader
 * first obtains the object from createGroupShape or getOrCreateShape. It then calls the hooks for
 * the atoms in their order in the SP container, and for a group it finally calls applyGeometry on
 * each child that has a geometry.
 */
package com.tf.drawing.filter;

import com.tf.drawing.DrawingObject;
import com.tf.drawing.GroupShape;
import com.tf.drawing.ImageReference;
import com.tf.drawing.PictureUtil;
import com.tf.drawing.ShapeGeometry;
import com.tf.drawing.SheetContainer;
import com.tf.drawing.SheetContext;
import com.tf.drawing.filter.record.BinaryRecord;
import com.tf.drawing.filter.record.ClientTextRecord;
import com.tf.drawing.filter.record.DrawingGroupRecord;
import com.tf.drawing.filter.record.DrawingInfoRecord;
import com.tf.drawing.filter.record.OptionsRecord;

/**
 * Hooks EscherReader calls while reading; overridden by com.tf.ccfilter.ShapeRecordConverter.
 */
public abstract class ShapeRecordReader {
    public ShapeRecordReader() {
    }
    public abstract void applyDrawingGroupRecord(DrawingGroupRecord dgg, SheetContainer book);
    public abstract void applyDrawingInfoRecord(DrawingInfoRecord dg, SheetContext drawing);
    public abstract GroupShape createGroupShape(ContainerRecord spgrContainer);
    public abstract DrawingObject getOrCreateShape(ContainerRecord spContainer);
    public abstract void onGroupRecord(BaseRecord spgr, DrawingObject group);
    public abstract ShapeGeometry readGeometry(BinaryRecord r, DrawingObject shape);
    /** Keeps each OPT property on the shape under Integer(id) (complex ones as byte[]), its rotation and its picture. */
    public void applyOptions(OptionsRecord opt, DrawingObject shape) {
        for (int i = 0; i < opt.getCount(); i++) {
            // Every entry is stored, rotation and blip ones included: as an Integer op for a
            // simple entry, or as a byte[] of its data for a complex one.
            shape.setProperty(new Integer(opt.getPropertyId(i)), opt.getValue(i));
        }
        // Rotation (0x0004) is a 16.16 fixed-point value, so 0x5A0000 gives 90.0 degrees.
        long rotation = opt.getProperty(0x0004);
        if (rotation != -1) {
            shape.setRotation(rotation / 65536.0);
        }
        // Any result other than -1 becomes the index of a new ImageReference on the shape.
        int blip = PictureUtil.getBlipId(opt);
        if (blip != -1) {
            ImageReference image = new ImageReference();
            image.setImageIndex(blip);
            shape.setImage(image);
        }
    }
    public abstract void ignoreRecord(ClientTextRecord textbox, DrawingObject shape);
    public abstract void applyAnchor(BinaryRecord anchor, DrawingObject shape);
    public abstract void applyStyle(BaseRecord clientData, DrawingObject shape);
    public abstract ShapeGeometry createEmptyGeometry(BinaryRecord r);
    public abstract void applyGeometry(DrawingObject child, ShapeGeometry groupSpace);
}
