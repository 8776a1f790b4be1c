/*
 * Writes sheet drawing objects as binary drawing records by overriding hooks of ShapeRecordWriter.
 * An anchor is encoded either as a 16-byte child anchor of four little-endian ints or as an
 * 18-byte client anchor of nine little-endian shorts. Group containers are assembled from a group
 * shape record, a shape record, options, an anchor and an empty client data record.
 * createCellRecord and createGroupShapeRecord share the buffer and offset fields: each resets
 * offset and allocates a fresh buffer before calling writeInt or writeShort, so a record built
 * earlier keeps its own array. The counting methods derive id cluster sizes from the drawings of a
 * SheetModel.
 */
package com.tf.ccfilter;

import com.tf.ccdoc.CellRectangle;
import com.tf.ccdoc.DrawingKeys;
import com.tf.ccdoc.ShapeAnchor;
import com.tf.drawing.DrawingObject;
import com.tf.drawing.GroupShape;
import com.tf.drawing.RectangleProperty;
import com.tf.drawing.ShapeFormula;
import com.tf.drawing.SheetContext;
import com.tf.drawing.filter.BaseRecord;
import com.tf.drawing.filter.record.BinaryRecord;
import com.tf.drawing.filter.record.ChildAnchorRecord;
import com.tf.drawing.filter.record.ClientAnchorRecord;
import com.tf.drawing.filter.record.GroupShapeRecord;
import com.tf.drawing.filter.record.OptionsRecord;
import com.tf.drawing.util.BitUtil;

import java.awt.Rectangle;

public class DrawingRecordEncoder extends com.tf.drawing.filter.ShapeRecordWriter {

    /**
     * Target of writeShort and writeInt; a new array is allocated for each anchor or group record,
     * never reused.
     */
    private byte[] buffer;
    /**
     * Next write position in buffer, advanced by every write.
     */
    private int offset;

    protected OptionsRecord createOptionsRecord(DrawingObject shape) {
      OptionsRecord record = super.createOptionsRecord(shape);

      // Shape type 201 gets extra bits set in properties 127, 447 and 511; a getProperty result of
      // -1 is treated as unset and starts from 0.
      if (shape.getShapeType() == 201) {
          int geoRight = (int)record.getProperty(127);
          if (geoRight == -1)
              geoRight = 0;
          record.setProperty(127, BitUtil.setBit(geoRight, 2, true));

          // Re-read after the first setProperty, so both bits end up set in property 127.
          int geoBottom = (int)record.getProperty(127);
          record.setProperty(127, BitUtil.setBit(geoBottom, 8, true));

          int geoBottomRight = (int)record.getProperty(447);
          if (geoBottomRight == -1) {
              geoBottomRight = 0;
          }
          record.setProperty(447, BitUtil.setBit(geoBottomRight, 4, true));

          int textBoolProperties = (int)record.getProperty(511);
          if (textBoolProperties == -1) {
              textBoolProperties = 0;
          }
          record.setProperty(511, BitUtil.setBit(textBoolProperties, 3, true));

      } else if (shape.getShapeType() == 202) {
          // Type 202 gets fixed values for properties 128 and 139.
          record.setProperty(128, 23875272L);
          record.setProperty(139, 0x02);
      }

      return record;
  }

  /**
   * Returns the absolute bounds of r's parent. A parent that is itself a child has its
   * RectangleProperty resolved against its own parent's bounds, recursing up to a top-level parent
   * whose ABSOLUTE_BOUNDS is used; r must have a DrawingObject parent.
   */
  private Rectangle resolveBounds(DrawingObject r) {
      DrawingObject parent = (DrawingObject) r.getParent();

      if (parent.isChild()) {
          Rectangle parentsize = resolveBounds(parent);
          Rectangle childsize = ((RectangleProperty) parent
                  .getGeometry()).resolve(parentsize);
          return (childsize);
      } else {
          return (Rectangle) parent
                  .getProperty(ShapeAnchor.ABSOLUTE_BOUNDS);
      }
  }

  /**
   * Builds the anchor record for r: a 0xf00f child anchor when r is a child shape, otherwise a
   * 0xf010 client anchor given in cells.
   */
  public BaseRecord createCellRecord(DrawingObject r) {
      offset = 0;
      int size = 0;

      BinaryRecord cellRecord = null;
      if (r.isChild()) {
          size = 16;

          ChildAnchorRecord record = (ChildAnchorRecord) com.tf.drawing.filter.RecordFactory
                  .create(0xf00f);

          Rectangle bounds = (Rectangle) r
                  .getProperty(ShapeAnchor.ORIGINAL_ANCHOR);

          // Without a stored original anchor, the child's relative geometry is resolved against
          // its parent's absolute bounds.
          if (bounds == null) {
              bounds = ((RectangleProperty) r.getGeometry()).resolve(
                      resolveBounds(r));
          }

          int left = bounds.x;
          int top = bounds.y;
          int width = bounds.width;
          int height = bounds.height;

          // Stored as edges, not sizes: x 10, y 20, width 30, height 40 become 10, 20, 40, 60.
          int right = left + width;
          int bottom = top + height;

          buffer = new byte[size];
          writeInt(left);
          writeInt(top);
          writeInt(right);
          writeInt(bottom);

          cellRecord = record;
      } else {
          size = 18;

          ClientAnchorRecord relCellRecord = (ClientAnchorRecord) com.tf.drawing.filter.RecordFactory
                  .create(0xf010);

          ShapeAnchor anchor = (ShapeAnchor) r
                  .getProperty(ShapeAnchor.ORIGINAL_ANCHOR);

          if (anchor == null) {
              anchor = (ShapeAnchor) r.getGeometry();
          }

          Integer flags = (Integer) r.getProperty(ShapeAnchor.ANCHOR_FLAGS);
          // Missing flags are written as 0.
          short anchorFlags = (short) (flags == null ? 0 : flags.intValue());
          CellRectangle cellrect = anchor.getCellRectangle();
          // Column and row numbers are narrowed to short, so only their low 16 bits are written;
          // ShapeRecordConverter reads them back as unsigned.
          short colL = (short) cellrect.getFirstColumn();
          short dxL = cellrect.getFirstColumnOffset();
          short rwT = (short) cellrect.getFirstRow();
          short dyT = cellrect.getFirstRowOffset();
          short colR = (short) cellrect.getLastColumn();
          short dxR = cellrect.getLastColumnOffset();
          short rwB = (short) cellrect.getLastRow();
          short dyB = cellrect.getLastRowOffset();

          buffer = new byte[size];

          // The nine shorts go in this order: flags, left column and offset, top row and offset,
          // right column and offset, bottom row and offset; readGeometry expects this layout.
          writeShort(anchorFlags);
          writeShort(colL);
          writeShort(dxL);
          writeShort(rwT);
          writeShort(dyT);
          writeShort(colR);
          writeShort(dxR);
          writeShort(rwB);
          writeShort(dyB);

          cellRecord = relCellRecord;
      }

      cellRecord.setDataLength(size);
      cellRecord.data = buffer;
      return cellRecord;
  }

  protected GroupShapeRecord createGroupShapeRecord(GroupShape r) {
      offset = 0;
      int size = 0;

      GroupShapeRecord record = (GroupShapeRecord) com.tf.drawing.filter.RecordFactory
              .create(0xf009);

      size = 16;

      Rectangle bounds = getBounds(r);
      int left = bounds.x;
      int top = bounds.y;
      int width = bounds.width;
      int height = bounds.height;

      int right = left + width;
      int bottom = top + height;

      buffer = new byte[size];
      writeInt(left);
      writeInt(top);
      writeInt(right);
      writeInt(bottom);

      record.setDataLength(size);
      record.data = buffer;

      return record;
  }

  /**
   * Static counterpart of resolveBounds for r itself: a top-level shape yields its
   * ABSOLUTE_BOUNDS, and a child yields its relative geometry resolved against its parent's
   * bounds, computed recursively.
   */
  public static final Rectangle getBounds(DrawingObject r) {
      if (r.isChild()) {
          Rectangle parentsize = getBounds((DrawingObject) r
                  .getParent());
          Rectangle childsize = ((RectangleProperty) r
                  .getGeometry()).resolve(parentsize);
          return (childsize);
      } else {
          return (Rectangle) (r
                  .getProperty(ShapeAnchor.ABSOLUTE_BOUNDS));
      }
  }

  /**
   * Little-endian: 0x1234 is stored as 0x34 then 0x12; buffer must have two bytes left after
   * offset.
   */
  protected void writeShort(short val) {
      buffer[offset++] = (byte) val;
      buffer[offset++] = (byte) (val >> 8);
  }

  /**
   * Little-endian, lowest byte first, four bytes starting at offset.
   */
  protected void writeInt(int val) {
      buffer[offset++] = (byte) val;
      buffer[offset++] = (byte) (val >> 8);
      buffer[offset++] = (byte) (val >> 16);
      buffer[offset++] = (byte) (val >> 24);
  }

  public BaseRecord createClientTextboxRecord(DrawingObject r) {
      // A textbox record is produced only for styled shapes, and it has zero length.
      if (r.getStyle() == null) {
          return null;
      } else {
          BaseRecord record = com.tf.drawing.filter.RecordFactory.create(0xf00d);
          record.setLength(0); // set length
          return (record);
      }
  }

  public BaseRecord createClientDataRecord(DrawingObject r) {
      ShapeFormula formula = r.getFormula();

      BaseRecord rec = com.tf.drawing.filter.RecordFactory
              .create(0xf011);
      // Only a shape without a formula gets an explicit zero length; otherwise the length from
      // RecordFactory.create is left as it is.
      if (formula == null) {
          rec.setLength(0); // set length
      }

      return rec;
  }

  /**
   * Counts drawings holding at least one shape; empty drawings are left out.
   */
  protected int countSavedDrawings(com.tf.drawing.SheetContainer sheet) {
      int rowCount = ((com.tf.ccdoc.SheetModel)sheet).getDrawingCount();
      int entriesTotal = 0;

      for (int ri = 0; ri < rowCount; ++ri) {
          if (sheet.getDrawing(ri).getShapeList().size() != 0) {
              ++entriesTotal;
          }
      }

      return entriesTotal;
  }

  protected int getMaxShapeId(com.tf.drawing.SheetContainer sheet) {
      return ((com.tf.ccdoc.SheetModel)sheet).getMaxShapeId();
  }

  /**
   * One cluster per non-empty drawing plus one: drawings with 3, 0 and 2 shapes give 3.
   */
  protected int getIdClusterCount(com.tf.drawing.SheetContainer sheet) {
      int entriesTotal = countSavedDrawings(sheet);
      return (entriesTotal + 1);
  }

  /**
   * Sums all shapes plus one extra per non-empty drawing: drawings with 3, 0 and 2 shapes give 4 +
   * 0 + 3 = 7.
   */
  protected int countSavedShapes(com.tf.drawing.SheetContainer sheet) {
      int rowCount = ((com.tf.ccdoc.SheetModel)sheet).getDrawingCount();
      int entriesTotal = 0;

      for (int ri = 0; ri < rowCount; ++ri) {
          int cellcount = sheet.getDrawing(ri).getShapeList().size();
          if (cellcount != 0) {
              ++entriesTotal;
          }
          entriesTotal += cellcount;
      }

      return entriesTotal;
  }

  /**
   * Per-drawing counts with the same extra one for each non-empty drawing: 3, 0 and 2 shapes give
   * [4, 0, 3].
   */
  protected int[] getShapeIdCounts(com.tf.drawing.SheetContainer sheet) {
      int rowCount = ((com.tf.ccdoc.SheetModel)sheet).getDrawingCount();
      int[] entriesCount = new int[rowCount];

      for (int ri = 0; ri < rowCount; ++ri) {
          int cellcount = sheet.getDrawing(ri).getShapeList().size();
          if (cellcount != 0) {
              ++cellcount;
          }
          entriesCount[ri] = cellcount;
      }

      return entriesCount;
  }

  protected com.tf.drawing.filter.record.ShapeRecord buildShapeRecord(DrawingObject shape) {
      com.tf.drawing.filter.record.ShapeRecord record = super.buildShapeRecord(shape);

      Object tmpObj = shape.getProperty(DrawingKeys.OLE_SHAPE);
      // The 0x10 flag is set only when OLE_SHAPE holds Boolean true; a missing or false value
      // leaves flags unchanged.
      if (tmpObj != null && tmpObj.equals(new Boolean(true))) {
          record.flags |= 0x10;
      }

      return (record);
  }

  /**
   * Children are added in a fixed order: group shape record, shape record, options, anchor, then
   * an empty 0xf011 record.
   */
  public com.tf.drawing.filter.ContainerRecord buildRecordStream(GroupShape group, SheetContext r, boolean topLevel) {
      com.tf.drawing.filter.ContainerRecord shapeGroup = (com.tf.drawing.filter.ContainerRecord) com.tf.drawing.filter.RecordFactory
              .create(0xf004);

      shapeGroup.addChild(createGroupShapeRecord(group));

      com.tf.drawing.filter.record.ShapeRecord shapeopt0 = (com.tf.drawing.filter.record.ShapeRecord) com.tf.drawing.filter.RecordFactory
              .create(0xf00a);
      shapeopt0.shapeId = group.getShapeId();
      // flags start at 0x201, and a nested group also gets 0x2.
      shapeopt0.flags = 0x201;

      if (!topLevel)
          shapeopt0.flags |= 0x2;
      shapeGroup.addChild(shapeopt0);

      OptionsRecord shapeopt1 = new OptionsRecord();
      shapeopt1.setProperty(127, 0x040004);
      shapeGroup.addChild(shapeopt1);

      // createCellRecord allocates its own buffer, so the group shape record's data built above is
      // not overwritten.
      BaseRecord childAnchor = createCellRecord(group);
      shapeGroup.addChild(childAnchor);

      BaseRecord formula = new com.tf.drawing.filter.GenericRecord(new com.tf.drawing.filter.RecordHeader(0, 0, 0xf011, 0L));
      shapeGroup.addChild(formula);

      return shapeGroup;
  }

  public int getVersion() {

      return 1;
  }
}
