/*
 * Feeds EscherReader hand-built drawing records and checks the shapes that ShapeRecordConverter
 * places on a sheet. rec and le write the little-endian headers and values, and read wraps the
 * given shape records in a drawing container with a patriarch group, appends the extra records,
 * and reads the result into a fresh sheet. One test covers a group with a child anchor and a
 * connector rule; the other covers a property table with a complex value and an image reference.
 */
package com.tf.drawing.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tf.ccdoc.ShapeAnchor;
import com.tf.ccdoc.Sheet;
import com.tf.ccdoc.Workbook;
import com.tf.ccfilter.ShapeRecordConverter;
import com.tf.drawing.ConnectorRule;
import com.tf.drawing.DrawingObject;
import com.tf.drawing.GroupShape;
import com.tf.drawing.RectangleProperty;
import com.tf.drawing.ShapeList;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import org.junit.Test;

public class EscherReaderTest {

    private static byte[] rec(int options, int type, byte[]... body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < body.length; i++) {
            out.write(body[i], 0, body[i].length);
        }
        int n = out.size();
        // The header is 2 bytes of options, 2 of type, then a 4-byte length equal to the summed
        // body sizes, so nested rec calls produce correct container lengths.
        byte[] header = {(byte) options, (byte) (options >> 8), (byte) type, (byte) (type >> 8),
                (byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24)};
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        all.write(header, 0, 8);
        all.write(out.toByteArray(), 0, n);
        return all.toByteArray();
    }

    private static byte[] le(int size, int... values) {
        byte[] b = new byte[values.length * size];
        for (int i = 0; i < b.length; i++) {
            // Value i / size supplies byte i % size, lowest byte first; le(2, 0x8380) gives 0x80,
            // 0x83.
            b[i] = (byte) (values[i / size] >> 8 * (i % size));
        }
        return b;
    }

    /** A DG container with the patriarch group around the given shapes, then the extra records. */
    private static Sheet read(byte[] extra, byte[]... shapes) throws Exception {
        Workbook book = new Workbook();
        book.addSheet(0, "S");
        Sheet sheet = book.getSheet(0);
        byte[][] members = new byte[shapes.length + 1][];
        // The patriarch is a zeroed group-coordinate record plus a shape record with id 0x400 and
        // flags 5.
        members[0] = rec(0xF, 0xF004, rec(1, 0xF009, le(4, 0, 0, 0, 0)), rec(2, 0xF00A, le(4, 0x400, 5)));
        System.arraycopy(shapes, 0, members, 1, shapes.length);
        // The drawing record carries a count of 3 and last shape id 0x403, and extra follows the
        // group container inside the drawing container.
        byte[] dg = rec(0xF, 0xF002, rec(0x10, 0xF008, le(4, 3, 0x403)), rec(0xF, 0xF003, members), extra);
        new EscherReader(new ShapeRecordConverter(sheet, new HashMap(), new HashMap(), new HashMap())).readDrawing(dg, sheet);
        return sheet;
    }

    @Test
    public void groupChildGetsBoundsRelativeToTheGroupSpace() throws Exception {
        byte[] groupSp = rec(0xF, 0xF004, rec(1, 0xF009, le(4, 0, 0, 100, 200)), rec(2, 0xF00A, le(4, 0x401, 0x201)),
                rec(0, 0xF010, le(2, 0, 1, 0, 2, 0, 5, 0, 9, 0)));
        // Options 0x12 mean version 2 and instance 1, read as shape type 1. The anchor 10, 20, 60,
        // 120 lies in the group's 100 by 200 space.
        byte[] child = rec(0xF, 0xF004, rec(0x12, 0xF00A, le(4, 0x402, 0x202)), rec(0, 0xF00F, le(4, 10, 20, 60, 120)));
        // The connector rule fields are rule 7, shapes 0x401 and 0x402, connector 0x403, and sites
        // 1 and 2.
        byte[] solver = rec(0xF, 0xF005, rec(1, 0xF012, le(4, 7, 0x401, 0x402, 0x403, 1, 2)));
        Sheet sheet = read(solver, rec(0xF, 0xF003, groupSp, child));

        // The last shape id comes from the drawing record, not from the two shapes actually read.
        assertEquals(0x403, sheet.getLastShapeId());
        ShapeList shapes = sheet.getShapeList();
        assertEquals(1, shapes.size());
        GroupShape group = (GroupShape) shapes.get(0);
        assertEquals(0x401, group.getShapeId());
        // The group's client anchor (columns 1 to 5, rows 2 to 9) gives a last row of 9.
        assertEquals(9, ((ShapeAnchor) group.getGeometry()).getCellRectangle().getLastRow());
        DrawingObject rectangle = group.getChildren().get(0);
        assertEquals(1, rectangle.getShapeType());
        assertSame(group, rectangle.getParent());
        RectangleProperty bounds = (RectangleProperty) rectangle.getGeometry();
        // Mapping a 100 by 200 group space onto 200 by 400 doubles every length: x = 1000 + 10*2 =
        // 1020, y = 0 + 20*2 = 40, width = (60-10)*2 = 100, height = (120-20)*2 = 200.
        assertEquals(new Rectangle(1020, 40, 100, 200), bounds.resolve(new Rectangle(1000, 0, 200, 400)));
        ConnectorRule rule = (ConnectorRule) sheet.getSolver().getRules()[0];
        assertEquals(0x403, rule.getConnectorId());
        assertEquals(2, rule.getEndSite());
    }

    @Test
    public void optionsWithComplexPropertyDecodeAroundItsData() throws Exception {
        byte[] anchor = rec(0, 0xF010, le(2, 0, 1, 0, 1, 0, 2, 0, 2, 0));
        // Options 0x33 declare 3 properties. Property 0x0004 is rotation in 16.16 fixed point, so
        // 90 << 16 reads as 90.0. 0x8380 has the complex bit and value 6, the byte length of its
        // data. 0x4104 has the image bit and value 2, the image index. The 6 bytes of UTF-16 "ABC"
        // follow after all three entries.
        byte[] opt = rec(0x33, 0xF00B, le(2, 0x0004), le(4, 90 << 16), le(2, 0x8380), le(4, 6), le(2, 0x4104), le(4, 2),
                "ABC".getBytes("UTF-16LE"));
        // Options 0x4B2 give instance 0x4B, shape type 75, the same type the picture frames show
        // in XlsDrawingTest.
        byte[] named = rec(0xF, 0xF004, rec(0x4B2, 0xF00A, le(4, 0x401, 0xA00)), opt, anchor);
        // A property table with no entries leaves this shape without an image.
        byte[] empty = rec(0xF, 0xF004, rec(0x4B2, 0xF00A, le(4, 0x402, 0xA00)), rec(3, 0xF00B), anchor);
        ShapeList shapes = read(new byte[0], named, empty).getShapeList();

        DrawingObject picture = shapes.get(0);
        assertEquals(90.0, picture.getRotation(), 0);
        // The complex data is stored under property id 0x380, without the complex bit.
        assertArrayEquals("ABC".getBytes("UTF-16LE"), (byte[]) picture.getProperty(new Integer(0x380)));
        assertEquals(2, picture.getImage().getImageIndex());
        assertTrue(!picture.isImageMissing() && shapes.get(1).isImageMissing());
    }
}
