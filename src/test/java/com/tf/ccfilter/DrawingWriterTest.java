/*
 * Checks that ChartRecordBuilder with a DrawingRecordEncoder turns a sheet's shapes into one
 * drawing container, and that EscherReader, reading those bytes into a fresh sheet, rebuilds the
 * same shapes. The first test uses a picture and a textbox drawn with POI and loaded from a real
 * file, checks counts in the written records and compares the copies property by property. The
 * second builds a chart, an OLE-flagged shape and a group with a child by hand, adds a connector
 * rule, and checks the child anchor, the solver record and the read-back properties.
 */
package com.tf.ccfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tf.ccdoc.CellRectangle;
import com.tf.ccdoc.ChartShape;
import com.tf.ccdoc.DrawingKeys;
import com.tf.ccdoc.ShapeAnchor;
import com.tf.ccdoc.Sheet;
import com.tf.ccdoc.Workbook;
import com.tf.drawing.ConnectorRule;
import com.tf.drawing.DrawingObject;
import com.tf.drawing.GroupShape;
import com.tf.drawing.RectangleProperty;
import com.tf.drawing.ShapeList;
import com.tf.drawing.filter.BaseRecord;
import com.tf.drawing.filter.ContainerRecord;
import com.tf.drawing.filter.EscherReader;
import com.tf.drawing.filter.record.BinaryRecord;
import com.tf.drawing.filter.record.DrawingInfoRecord;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import javax.imageio.ImageIO;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class DrawingWriterTest {

    private static ContainerRecord write(Sheet sheet, int drawingIndex) {
        return new ChartRecordBuilder(new DrawingRecordEncoder()).createBlock(sheet, drawingIndex);
    }

    /** The DG container's bytes read by EscherReader into a new sheet. */
    private static ShapeList readBack(ContainerRecord dg) throws Exception {
        // A separate Workbook and sheet keep the shapes read back apart from the ones written, so
        // the comparisons never see the same objects.
        Workbook book = new Workbook();
        book.addSheet(0, "Copy");
        Sheet copy = book.getSheet(0);
        new EscherReader(new ShapeRecordConverter(copy, new HashMap(), new HashMap(), new HashMap())).readDrawing(dg.toByteArray(), copy);
        return copy.getShapeList();
    }

    private static String cells(DrawingObject shape) {
        // All eight anchor values go into one string, so one assertEquals compares them and shows
        // all of them when they differ.
        CellRectangle c = ((ShapeAnchor) shape.getGeometry()).getCellRectangle();
        return c.getFirstRow() + " " + c.getFirstRowOffset() + " " + c.getFirstColumn() + " " + c.getFirstColumnOffset()
                + " " + c.getLastRow() + " " + c.getLastRowOffset() + " " + c.getLastColumn() + " " + c.getLastColumnOffset();
    }

    private static String text(Object value) {
        // Arrays are compared by content through Arrays.toString, since array equals compares
        // identity; String.valueOf turns null into "null".
        return value instanceof byte[] ? Arrays.toString((byte[]) value) : String.valueOf(value);
    }

    @Test
    public void sheetShapesWrittenAsRecordsReadBackTheSame() throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFPatriarch patriarch = wb.createSheet("Shapes").createDrawingPatriarch();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // HSSFClientAnchor takes dx1, dy1, dx2, dy2 and then the column and row of each corner:
        // the picture spans columns 7 to 9 and rows 1 to 5, the textbox columns 4 to 6 and rows 1
        // to 4 with offsets.
        patriarch.createPicture(new HSSFClientAnchor(0, 0, 0, 0, (short) 7, 1, (short) 9, 5),
                wb.addPicture(png.toByteArray(), HSSFWorkbook.PICTURE_TYPE_PNG));
        patriarch.createTextbox(new HSSFClientAnchor(10, 20, 30, 40, (short) 4, 1, (short) 6, 4))
                .setString(new HSSFRichTextString("Box"));
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        wb.write(file);
        Workbook book = XlsReaderTest.load(file.toByteArray());
        Sheet sheet = book.getSheet(0);

        ContainerRecord dg = write(sheet, 0);
        DrawingInfoRecord atom = (DrawingInfoRecord) dg.findChild(0xF008);
        // The shape count is 3 for two shapes, and the member list likewise holds one record
        // before the shape containers; shape i is members[i + 1], so the textbox is members[2].
        assertEquals(1, atom.getHeader().getInstance());
        assertEquals(3, atom.shapeCount);
        assertEquals(sheet.getLastShapeId(), atom.lastShapeId);
        BaseRecord[] members = ((ContainerRecord) dg.findChild(0xF003)).getChildren();
        assertEquals(3, members.length);
        assertNotNull(((ContainerRecord) members[2]).findChild(0xF00D));
        // A record header's length leaves out the header's own 8 bytes.
        assertEquals(dg.toByteArray().length, dg.getHeader().getLength() + 8);

        ShapeList shapes = sheet.getShapeList();
        ShapeList copies = readBack(dg);
        assertEquals(2, copies.size());
        for (int i = 0; i < 2; i++) {
            DrawingObject shape = shapes.get(i);
            DrawingObject copy = copies.get(i);
            assertEquals(shape.getShapeId(), copy.getShapeId());
            assertEquals(shape.getShapeType(), copy.getShapeType());
            assertEquals(cells(shape), cells(copy));
            for (Iterator keys = shape.getPropertyKeys().iterator(); keys.hasNext(); ) {
                Object key = keys.next();
                // Only Integer keys are compared; for type 202 shapes, the textbox here, keys 128
                // and 139 are skipped because the writer puts its own values there, as the check
                // on key 128 below shows.
                boolean textboxOverride = shape.getShapeType() == 202 && (key.equals(128) || key.equals(139));
                if (key instanceof Integer && !textboxOverride) {
                    assertEquals(text(shape.getProperty(key)), text(copy.getProperty(key)));
                }
            }
        }
        assertEquals(1, copies.get(0).getImage().getImageIndex());
        assertEquals(23875272, copies.get(1).getProperty(128));
    }

    @Test
    public void chartOptionsOleFlagGroupChildAnchorAndConnectorRule() throws Exception {
        Workbook book = new Workbook();
        book.addSheet(0, "S");
        Sheet sheet = book.getSheet(0);
        DrawingObject[] shapes = {sheet.createShape(201, false, true), sheet.createShape(75, false, true), new GroupShape()};
        for (int i = 0; i < 3; i++) {
            shapes[i].setShapeId(0x801 + i);
            shapes[i].setGeometry(new ShapeAnchor(sheet, new CellRectangle(i, 0, 1, 0, i + 3, 0, 4, 0)));
            sheet.getShapeList().add(shapes[i]);
        }
        shapes[1].setProperty(DrawingKeys.OLE_SHAPE, Boolean.TRUE);
        shapes[2].setProperty(ShapeAnchor.ABSOLUTE_BOUNDS, new Rectangle(100, 50, 200, 400));
        DrawingObject child = new DrawingObject(1);
        child.setShapeId(0x804);
        child.setParent(shapes[2]);
        child.setGeometry(new RectangleProperty(new Rectangle(0x8000, 0x4000, 0x4000, 0x8000)));
        ((GroupShape) shapes[2]).getChildren().add(child);
        sheet.setLastShapeId(0x804);
        sheet.getSolver().addRule(new ConnectorRule(1, 0x801, 0x802, 0x804, 0, 2));

        ContainerRecord dg = write(sheet, 1);
        // As in the first test, one member precedes the shapes, so the group, the third shape, is
        // member 3; its child shape container is the group's member 1.
        ContainerRecord group = (ContainerRecord) ((ContainerRecord) dg.findChild(0xF003)).getChildren()[3];
        ContainerRecord childSp = (ContainerRecord) group.getChildren()[1];
        // The bytes are four little-endian ints, 200, 150, 250 and 350 (-56 is 200 as a signed
        // byte; 94, 1 is 350). They are the child rectangle taken as fractions of 0x10000 of the
        // group's bounds: 100 + 0.5 * 200 = 200, 50 + 0.25 * 400 = 150, 200 + 0.25 * 200 = 250,
        // 150 + 0.5 * 400 = 350.
        assertEquals("[-56, 0, 0, 0, -106, 0, 0, 0, -6, 0, 0, 0, 94, 1, 0, 0]",
                Arrays.toString(((BinaryRecord) childSp.findChild(0xF00F)).data));
        BaseRecord solver = dg.findChild(0xF005);
        assertEquals(1, solver.getHeader().getInstance());
        assertEquals(1, ((ContainerRecord) solver).getChildren()[0].getHeader().getVersion());

        ShapeList copies = readBack(dg);
        // The type-201 shape comes back as a ChartShape with values under keys 127, 447 and 511
        // that were never set on the original, so the writer supplies them.
        assertEquals(ChartShape.class, copies.get(0).getClass());
        assertEquals(0x104, copies.get(0).getProperty(127));
        assertEquals(0x10, copies.get(0).getProperty(447));
        assertEquals(0x8, copies.get(0).getProperty(511));
        // The OLE flag comes back both ways: false on the chart, where it was never set, and true
        // on the shape that set it.
        assertEquals(Boolean.FALSE, copies.get(0).getProperty(DrawingKeys.OLE_SHAPE));
        assertEquals(Boolean.TRUE, copies.get(1).getProperty(DrawingKeys.OLE_SHAPE));
        DrawingObject childCopy = ((GroupShape) copies.get(2)).getChildren().get(0);
        assertEquals(0x804, childCopy.getShapeId());
        // The child's fractional rectangle survives the round trip exactly.
        assertEquals(new Rectangle(0x8000, 0x4000, 0x4000, 0x8000), ((RectangleProperty) childCopy.getGeometry()).getRectangle());
    }
}
