/*
 * Reads drawing records back into shapes of a SheetDocument by filling ShapeRecordReader hooks.
 * Shape ids are reduced to their low 10 bits (shapeId & 0x3ff) to look up three caller-supplied
 * maps. These hold text styles, prebuilt chart shapes that are returned instead of new ones, and
 * client objects attached under CLIENT_OBJECT. Anchor data is decoded as the reverse of
 * DrawingRecordEncoder: nine unsigned little-endian shorts become a cell-based ShapeAnchor, and
 * four ints become ChildBounds. The static getRotatedShape and layoutShape recompute geometry for
 * rotated shapes and for groups and their children.
 */
package com.tf.ccfilter;

import com.tf.ccdoc.CellRectangle;
import com.tf.ccdoc.DrawingKeys;
import com.tf.ccdoc.ShapeAnchor;
import com.tf.ccdoc.SheetDocument;
import com.tf.drawing.DrawingObject;
import com.tf.drawing.GroupShape;
import com.tf.drawing.PictureUtil;
import com.tf.drawing.RectangleProperty;
import com.tf.drawing.ShapeContext;
import com.tf.drawing.ShapeGeometry;
import com.tf.drawing.ShapeList;
import com.tf.drawing.ShapeStyle;
import com.tf.drawing.SheetContext;
import com.tf.drawing.filter.BaseRecord;
import com.tf.drawing.filter.record.BinaryRecord;
import com.tf.drawing.filter.record.ClientAnchorRecord;
import com.tf.drawing.filter.record.ClientTextRecord;
import com.tf.drawing.filter.record.DrawingGroupRecord;
import com.tf.drawing.filter.record.DrawingInfoRecord;
import com.tf.drawing.filter.record.OptionsRecord;
import com.tf.drawing.util.RectangleUtil;
import com.tf.drawing.util.RotationUtil;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.HashMap;
import java.util.Map;

public class ShapeRecordConverter extends com.tf.drawing.filter.ShapeRecordReader {

    private SheetDocument document;
    /**
     * Keyed by Integer(shapeId & 0x3ff), the same key used for chartMap and oleMap.
     */
    private Map textObjectMap;
    private Map chartMap;
    private Map oleMap;

    public ShapeRecordConverter(SheetDocument document, HashMap textObjectMap,
            HashMap chartMap, HashMap oleMap) {
        super();
        this.document = document;
        this.textObjectMap = textObjectMap;
        this.chartMap = chartMap;
        this.oleMap = oleMap;
    }

    /**
     * Little-endian, low byte first, each byte masked so the result is 0..65535: bytes 0xFF, 0xFF
     * give 65535, not -1.
     */
    private static int readUnsignedShort(byte[] data, int starti) {
        return (data[starti] & 0xff | ((data[starti + 1] & 0xff) << 8));
    }

    /**
     * Little-endian four bytes; the top byte fills bit 31, so values with the high bit set come
     * back negative.
     */
    private static int readInt(byte[] data, int starti) {
        return (data[starti] & 0xff | ((data[starti + 1] & 0xff) << 8) | ((data[starti + 2] & 0xff) << 16) | ((data[starti + 3] & 0xff) << 24));
    }

    public ShapeGeometry readGeometry(BinaryRecord r, DrawingObject shape) {
        byte[] data = r.data;

        // A client anchor is 18 bytes of nine shorts, in the order DrawingRecordEncoder writes
        // them.
        if (r instanceof ClientAnchorRecord) {
            int flags = readUnsignedShort(data, 0);
            int colL = readUnsignedShort(data, 2);
            int dxL = readUnsignedShort(data, 4);
            int rwT = readUnsignedShort(data, 6);
            int dyT = readUnsignedShort(data, 8);
            int colR = readUnsignedShort(data, 10);
            int dxR = readUnsignedShort(data, 12);
            int rwB = readUnsignedShort(data, 14);
            int dyB = readUnsignedShort(data, 16);

            // CellRectangle takes the row before the column, so the shorts are passed in a
            // different order from the one they were read in.
            CellRectangle rect = new CellRectangle(rwT, dyT, colL, dxL,
                    rwB, dyB, colR, dxR);

            ShapeAnchor geometry = new ShapeAnchor(document, rect);
            // The flags are kept on the shape so that createCellRecord can write them back.
            shape.setProperty(ShapeAnchor.ANCHOR_FLAGS, new Integer(flags));

            return geometry;
        } else {
            // Any other anchor is read as four edges and turned back into a size: 10, 20, 40, 60
            // give x 10, y 20, width 30, height 40.
            int left = readInt(data, 0);
            int top = readInt(data, 4);
            int right = readInt(data, 8);
            int bottom = readInt(data, 12);

            ChildBounds geometry = new ChildBounds(new Rectangle(left, top,
                    right - left, bottom - top));
            return geometry;
        }
    }

    public void onGroupRecord(BaseRecord groupRecord, DrawingObject drawingObject) {
    }

    public void applyStyle(BaseRecord r2, DrawingObject drawingObject) {
        // The low 10 bits of the id select the style: id 1025 looks up key 1. A missing key sets
        // the style to null.
        int objectIndex = (int) (drawingObject.getShapeId() & 0x3ffL);
        Integer objectKey = new Integer(objectIndex);
        drawingObject.setStyle((ShapeStyle) textObjectMap.get(objectKey));
    }

    public void ignoreRecord(ClientTextRecord record, DrawingObject drawingObject) {
    }

    public ShapeGeometry createEmptyGeometry(BinaryRecord r) {
        return null;
    }

    public DrawingObject getOrCreateShape(com.tf.drawing.filter.ContainerRecord groupRecord) {
        // The group container must hold a 0xf00a shape record.
        com.tf.drawing.filter.record.ShapeRecord shapeRecord = (com.tf.drawing.filter.record.ShapeRecord) groupRecord.findChild(0xf00a);
        if (!shapeRecord.isValid()) {
            return null;
        }

        int objectIndex = (int) shapeRecord.getShapeId() & 0x3ff;
        int typeId = shapeRecord.getShapeType();

        Integer objectKey = new Integer(objectIndex);
        // A prebuilt chart shape for this index is returned as it is, without the client object or
        // OLE flag set below.
        Object result = chartMap.get(objectKey);
        if (result != null) {
            return ((DrawingObject) result);
        }

        DrawingObject drawingObject = document.createShape(typeId, false,
                                                           false);
        // oleMap.get returns null when no client object is registered, so CLIENT_OBJECT is then
        // null.
        drawingObject.setProperty(DrawingKeys.CLIENT_OBJECT, oleMap.get(new Integer(objectIndex)));

        if (shapeRecord.isOleShape()) {
            drawingObject.setProperty(DrawingKeys.OLE_SHAPE, new Boolean(true));
        } else {
            drawingObject.setProperty(DrawingKeys.OLE_SHAPE, new Boolean(false));
        }

        return drawingObject;
    }

    public GroupShape createGroupShape(com.tf.drawing.filter.ContainerRecord groupRecord) {
        BaseRecord[] childs = groupRecord.getChildren();
        // The first child of the group container must itself be a container holding a 0xf00a
        // record, and that record's id becomes the group's id.
        com.tf.drawing.filter.ContainerRecord childgroupRecord = (com.tf.drawing.filter.ContainerRecord) childs[0];
        com.tf.drawing.filter.record.ShapeRecord childshapeRecord = (com.tf.drawing.filter.record.ShapeRecord) childgroupRecord.findChild(0xf00a);
        long parentid = childshapeRecord.getShapeId();

        GroupShape grouping = new GroupShape();
        grouping.setShapeId(parentid);
        grouping.setProperty(DrawingKeys.CLIENT_OBJECT, oleMap.get(new Integer((int) parentid & 0x3ff)));

        return grouping;
    }

    public void applyDrawingGroupRecord(DrawingGroupRecord fr,
            com.tf.drawing.SheetContainer sheet) {
        ((com.tf.ccdoc.SheetModel) sheet).setDrawingCount((int) fr.drawingCount);
    }

    public void applyDrawingInfoRecord(DrawingInfoRecord record,
            SheetContext context) {
        ((SheetDocument) context).setLastShapeId((int) record.lastShapeId);
    }

    public void applyOptions(OptionsRecord r, DrawingObject drawingObject) {
        // A type-75 shape whose blip id is -1 is marked as missing its image before the inherited
        // options are applied.
        if (drawingObject.getShapeType() == 75) {
            if (PictureUtil.getBlipId(r) == -1) {
                drawingObject.setImageMissing(true);
            }
        }
        super.applyOptions(r, drawingObject);
    }

    public void applyAnchor(BinaryRecord r, DrawingObject drawingObject) {
        drawingObject.setGeometry(readGeometry(r, drawingObject));
    }

    public void applyGeometry(DrawingObject drawingObject,
            ShapeGeometry geometry) {
        // Both the given geometry and the shape's current geometry must be ChildBounds; the
        // shape's geometry is replaced by a RectangleProperty that RectangleUtil.toRelative
        // computes from the two rectangles.
        Rectangle rect1 = ChildBounds
                .rectangleOf((ChildBounds) geometry);
        Rectangle rect2 = ChildBounds
                .rectangleOf((ChildBounds) drawingObject.getGeometry());
        drawingObject.setGeometry(new RectangleProperty(RectangleUtil.toRelative(rect1,
                                                                rect2)));
    }

    /**
     * For angles in [45, 135) or [225, 315), the bounds are turned a quarter turn about their
     * centre, swapping width and height: (0, 0, 100, 40) becomes (30, -30, 40, 100). Other angles,
     * including negative ones and 315 or above, keep the bounds unchanged.
     */
    public static ShapeAnchor getRotatedShape(ShapeContext wc,
            double rotatingAngle, DrawingObject r) {
        Rectangle bounds = wc.getBounds(r);
        if ((rotatingAngle >= 45 && rotatingAngle < 135)
                || (rotatingAngle >= 225 && rotatingAngle < 315)) {
            AffineTransform af = AffineTransform.getRotateInstance(
                    Math.PI / 2d, bounds.getCenterX(), bounds.getCenterY());
            GeneralPath shape = new GeneralPath(bounds);
            shape.transform(af);
            bounds.setFrame(shape.getBounds2D());
        }
        return (ShapeAnchor) wc.createGeometry(null, bounds);
    }

    public static void layoutShape(ShapeContext wc,
            DrawingObject drawingObject, Rectangle orgRect, Rectangle newRect) {
        double rotatingAngle = drawingObject.getRotation();

        // Works on a copy so the caller's orgRect is not changed; a quarter-turn rotation swaps
        // its width and height first.
        Rectangle orgRect_use = new Rectangle(orgRect);
        if (RotationUtil.isQuarterTurn(rotatingAngle))
            RotationUtil.swapSize(orgRect_use);

        if (drawingObject instanceof GroupShape) {
            GroupShape group = (GroupShape) drawingObject;
            GroupShape newGroupshape = group;
            ShapeList children = newGroupshape.getChildren();
            // Each child's relative geometry is resolved against this shape's adjusted rectangle
            // before recursing, and all children are laid out before this shape's own geometry is
            // replaced.
            for (int i = 0; i < children.size(); i++) {
                DrawingObject child = children.get(i);
                Rectangle orgChildRect = ((RectangleProperty) child.getGeometry()).resolve(orgRect_use);
                layoutShape(wc, child, orgChildRect, orgRect_use);
            }
        }
        // A null newRect, which recursive calls never pass, gives absolute geometry; otherwise the
        // shape gets a geometry relative to newRect via RectangleUtil.toRelative.
        if (newRect == null) {
            drawingObject.setGeometry(wc.createGeometry(null, orgRect_use));
        } else {
            drawingObject.setGeometry(new RectangleProperty(RectangleUtil.toRelative(
                    newRect, orgRect_use)));
        }
    }
}
