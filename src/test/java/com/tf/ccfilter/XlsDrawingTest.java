/*
 * Builds XLS files with Apache POI and reads them back through XlsReaderTest.load to check the
 * drawing layer. The first test places a comment, text box, oval, picture and OLE object on one
 * sheet, a bar chart with frozen panes on a second sheet, and a plain cell on a third. The second
 * test puts a picture, 255 simple shapes and a group on one sheet. Assertions follow the shapes in
 * creation order: types, ids, anchors, texts, image indexes and client objects, plus the embedded
 * storage, the chart records and the sheets after the chart. Each test writes its own workbook to
 * a byte array, and nothing is shared between them.
 */
package com.tf.ccfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.tf.calcview.chart.CalcChartView;
import com.tf.ccdoc.CellRectangle;
import com.tf.ccdoc.ChartShape;
import com.tf.ccdoc.DrawingKeys;
import com.tf.ccdoc.ShapeAnchor;
import com.tf.ccdoc.TextObject;
import com.tf.ccdoc.Workbook;
import com.tf.drawing.DrawingObject;
import com.tf.drawing.ShapeList;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.util.List;
import javax.imageio.ImageIO;
import org.apache.poi.hssf.record.BOFRecord;
import org.apache.poi.hssf.record.chart.ChartRecord;
import org.apache.poi.hssf.usermodel.HSSFChart;
import org.apache.poi.hssf.usermodel.HSSFChildAnchor;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFComment;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFShapeGroup;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFSimpleShape;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class XlsDrawingTest {

    @Test
    public void readsShapesPictureTextsOleObjectAndEmbeddedChart() throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet shapes = wb.createSheet("Shapes");
        HSSFPatriarch patriarch = shapes.createDrawingPatriarch();
        HSSFComment note = patriarch.createCellComment(new HSSFClientAnchor(0, 0, 0, 0, (short) 1, 0, (short) 3, 3));
        note.setString(new HSSFRichTextString("Note text"));
        // Attaching the comment to A1 is expected to yield one sheet note in addition to its
        // shape.
        shapes.createRow(0).createCell(0).setCellComment(note);
        patriarch.createTextbox(new HSSFClientAnchor(10, 20, 30, 40, (short) 4, 1, (short) 6, 4))
                .setString(new HSSFRichTextString("Box"));
        patriarch.createSimpleShape(new HSSFClientAnchor(0, 0, 0, 0, (short) 1, 5, (short) 2, 7))
                .setShapeType(HSSFSimpleShape.OBJECT_TYPE_OVAL);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        int pic = wb.addPicture(png.toByteArray(), HSSFWorkbook.PICTURE_TYPE_PNG);
        patriarch.createPicture(new HSSFClientAnchor(0, 0, 0, 0, (short) 7, 1, (short) 9, 5), pic);
        // The OLE object reuses the picture index for its preview image.
        patriarch.createObjectData(new HSSFClientAnchor(0, 0, 0, 0, (short) 10, 1, (short) 12, 5),
                wb.addOlePackage(new byte[] {1, 2, 3}, "label", "a.bin", "a.bin"), pic);
        HSSFSheet chartSheet = wb.createSheet("Chart");
        // The HSSFChart constructor is fetched reflectively and made accessible before the call,
        // with null passed for the ChartRecord.
        Constructor chart = HSSFChart.class.getDeclaredConstructor(HSSFSheet.class, ChartRecord.class);
        chart.setAccessible(true);
        ((HSSFChart) chart.newInstance(chartSheet, null)).createBarChart(wb, chartSheet);
        // POI writes the chart's BOF with type 20 instead of 0x20
        for (Object r : chartSheet.getSheet().getRecords()) {
            // Only BOF records whose type is exactly 20 are rewritten; every other record keeps
            // what POI wrote.
            if (r instanceof BOFRecord && ((BOFRecord) r).getType() == 20) {
                ((BOFRecord) r).setType(BOFRecord.TYPE_CHART);
            }
        }
        // The freeze pane and the third sheet come after the chart data, so the reader has to get
        // past the chart sheet to see them.
        chartSheet.createFreezePane(1, 1);
        wb.createSheet("After").createRow(2).createCell(1).setCellValue("after");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        wb.write(file);

        Workbook book = XlsReaderTest.load(file.toByteArray());

        ShapeList list = book.getSheet(0).getShapeList();
        // The five drawing objects read back as type 202 for the comment and the text box, 3 for
        // the oval, and 75 for the picture and the OLE frame.
        assertEquals(5, list.size());
        assertEquals(1, book.getSheet(0).getNotes().size());
        int[] types = {202, 202, 3, 75, 75};
        for (int i = 0; i < 5; i++) {
            assertEquals(types[i], list.get(i).getShapeType());
            // The low 10 bits of the ids run from 1 to 5 in creation order.
            assertEquals(i + 1, list.get(i).getShapeId() & 0x3ff);
        }
        assertEquals("Note text", ((TextObject) list.get(0).getStyle()).getText());
        assertEquals("Box", ((TextObject) list.get(1).getStyle()).getText());
        CellRectangle box = ((ShapeAnchor) list.get(1).getGeometry()).getCellRectangle();
        // POI's anchor (dx1 10, dy1 20, dx2 30, dy2 40, columns 4 to 6, rows 1 to 4) maps to first
        // row 1 offset 20, first column 4 offset 10, last row 4 offset 40 and last column 6 offset
        // 30. Row offsets come from the dy values and column offsets from the dx values.
        assertEquals("1 20 4 10 4 40 6 30", box.getFirstRow() + " " + box.getFirstRowOffset() + " "
                + box.getFirstColumn() + " " + box.getFirstColumnOffset() + " " + box.getLastRow() + " "
                + box.getLastRowOffset() + " " + box.getLastColumn() + " " + box.getLastColumnOffset());
        DrawingObject picture = list.get(3);
        // Index 1 refers to the first and only picture added to the workbook.
        assertEquals(1, picture.getImage().getImageIndex());
        assertEquals(false, picture.isImageMissing());
        assertTrue(picture.getProperty(DrawingKeys.CLIENT_OBJECT) instanceof EmbeddedObjectInfo);

        assertEquals(Boolean.TRUE, list.get(4).getProperty(DrawingKeys.OLE_SHAPE));
        // The OLE package is kept under the storage key MBD00000001.
        assertTrue(book.getEmbeddedStorages().containsKey("MBD00000001"));
        ShapeList charts = book.getSheet(1).getShapeList();
        assertEquals(1, charts.size());
        ChartShape chartShape = (ChartShape) charts.get(0);
        assertEquals(10, ((ShapeAnchor) chartShape.getGeometry()).getCellRectangle().getFirstRow());
        List records = ((CalcChartView) chartShape.getChart()).getChartDocument().getRecords();
        // The chart's record list ends with a record starting 0x0A, the same code XlsReaderTest
        // uses for EOF.
        assertEquals(0x0A, ((byte[]) records.get(records.size() - 1))[0]);
        assertTrue(book.getSheet(1).isFrozenLayout());
        // Reading the third sheet correctly shows that the reader resumes right after the chart
        // sheet.
        assertEquals("after", book.getSheet(2).getCellValue(2, 1));
    }

    @Test
    public void groupAfterTheFirst256ShapesKeepsItsOwnObject() throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFPatriarch patriarch = wb.createSheet("Shapes").createDrawingPatriarch();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        patriarch.createPicture(new HSSFClientAnchor(0, 0, 0, 0, (short) 0, 0, (short) 1, 1),
                wb.addPicture(png.toByteArray(), HSSFWorkbook.PICTURE_TYPE_PNG));
        // One picture plus 255 shapes take ids 1 to 256, so the group created next gets id 257.
        for (int i = 0; i < 255; i++) {
            patriarch.createSimpleShape(new HSSFClientAnchor(0, 0, 0, 0, (short) 1, i, (short) 2, i + 1));
        }
        // shape 257 of the drawing: its id has bit 8 set
        HSSFShapeGroup group = patriarch.createGroup(new HSSFClientAnchor(0, 0, 0, 0, (short) 3, 0, (short) 5, 2));
        group.createShape(new HSSFChildAnchor(0, 0, 100, 100));
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        wb.write(file);

        ShapeList list = XlsReaderTest.load(file.toByteArray()).getSheet(0).getShapeList();
        DrawingObject last = list.get(list.size() - 1);
        // 257 is 0x101: its low eight bits equal 1, the first picture's id, and only bit 8 tells
        // the two apart.
        assertEquals(257, last.getShapeId() & 0x3ff);
        // The group's client object has to be a different object from the picture's, even though
        // the low bytes of their ids match.
        assertNotSame(list.get(0).getProperty(DrawingKeys.CLIENT_OBJECT), last.getProperty(DrawingKeys.CLIENT_OBJECT));
    }
}
