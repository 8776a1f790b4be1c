/*
 * Checks XlsBinaryReader in two ways: against a full workbook written by Apache POI, and against
 * minimal BIFF8 streams assembled by hand and wrapped in an OLE2 compound file. load runs the
 * reader into a new Workbook and is also used by XlsDrawingTest. Each hand-built stream is a
 * globals substream (BOF, sheet entry, EOF) followed by one worksheet substream that holds the
 * records under test and ends in EOF. Rejected input surfaces as a FilterException carrying a
 * numeric code.
 */
package com.tf.ccfilter;

import com.tf.ccdoc.ConditionalFormat;
import com.tf.ccdoc.Sheet;
import com.tf.ccdoc.Workbook;
import com.tf.common.filter.FilterException;
import com.tf.xcom.ccformat.format.ExtendedFormat;
import com.tf.xcom.ccformat.format.FontFormat;
import com.tf.xcom.format.FormatPattern;
import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFHyperlink;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.ComparisonOperator;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.SheetConditionalFormatting;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class XlsReaderTest {

    static Workbook load(byte[] bytes) throws Exception {
        Workbook book = new Workbook();
        XlsBinaryReader reader = new XlsBinaryReader(book);
        // A FilterContext over the raw bytes is the reader's only input, and load reads the whole
        // stream into book.
        reader.setInput(new FilterContext(bytes));
        reader.load();
        return book;
    }

    @Test
    public void readsAPoiWrittenWorkbook() throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        wb.createInformationProperties();
        wb.getSummaryInformation().setTitle("Budget 2026");
        HSSFSheet s = wb.createSheet("Budget");
        HSSFRow r = s.createRow(0);
        r.createCell(0).setCellValue("Item");
        HSSFCell number = r.createCell(1);
        number.setCellValue(12.5);
        r.createCell(2).setCellValue(true);
        r.createCell(3).setCellErrorValue(FormulaError.DIV0.getCode());
        r.createCell(4).setCellFormula("B1*2");
        r.createCell(5).setCellFormula("A1&\"s\"");
        s.createRow(1).createCell(1).setCellValue(150);
        HSSFFont bold = wb.createFont();
        bold.setBold(true);
        HSSFCellStyle style = wb.createCellStyle();
        style.setFont(bold);
        style.setDataFormat(wb.createDataFormat().getFormat("0.000"));
        number.setCellStyle(style);
        s.addMergedRegion(new CellRangeAddress(5, 6, 0, 2));
        Name name = wb.createName();
        name.setNameName("Total");
        name.setRefersToFormula("Budget!$B$1:$B$2");
        HSSFPatriarch patriarch = s.createDrawingPatriarch();
        r.getCell(0).setCellComment(patriarch.createCellComment(wb.getCreationHelper().createClientAnchor()));
        HSSFHyperlink link = wb.getCreationHelper().createHyperlink(HyperlinkType.URL);
        link.setAddress("http://example.com/");
        s.createRow(3).createCell(0).setHyperlink(link);
        SheetConditionalFormatting cf = s.getSheetConditionalFormatting();
        cf.addConditionalFormatting(new CellRangeAddress[] {CellRangeAddress.valueOf("B2:B4")},
                cf.createConditionalFormattingRule(ComparisonOperator.GT, "100"));
        s.getPrintSetup().setLandscape(true);
        s.setMargin(HSSFSheet.LeftMargin, 1.0);
        wb.createSheet("Other").createRow(2).createCell(3).setCellValue("x");
        // evaluateAll caches the formula results in the file, so the reader sees 25 for B1*2 and
        // "Items" for A1&"s".
        wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);

        Workbook book = load(out.toByteArray());
        assertEquals("Budget 2026", book.getSummaryInformation().getTitle());
        assertEquals(2, book.getSheetCount());
        Sheet sheet = book.getSheet(0);
        assertEquals("Budget", sheet.getName());
        assertEquals("Other", book.getSheet(1).getName());
        assertEquals("Item", sheet.getCellValue(0, 0));
        assertEquals(new Double(12.5), sheet.getCellValue(0, 1));
        assertEquals(Boolean.TRUE, sheet.getCellValue(0, 2));
        // The DIV0 error reads back as its error code, the Byte 7.
        assertEquals(new Byte((byte) 7), sheet.getCellValue(0, 3));
        assertEquals(new Double(25), sheet.getCellValue(0, 4));
        assertEquals("Items", sheet.getCellValue(0, 5));
        assertEquals("x", book.getSheet(1).getCellValue(2, 3));

        ExtendedFormat xf = (ExtendedFormat) sheet.getCellFormat(0, 1);
        assertTrue(((FontFormat) book.getFontTable().getEntry(xf.getFontIndex())).isBold());
        // The font is found through the cell's XF font index, and the custom pattern through its
        // number format index.
        assertEquals("0.000", ((FormatPattern) book.getNumberFormats().getFormat(xf.getNumberFormatIndex())).getPattern());
        assertEquals(1, sheet.getMergedRegions().getCount());
        assertEquals(2, sheet.getMergedRegions().getRange(0).getLastColumn());
        assertEquals(1, book.getNames().size());
        assertEquals(1, sheet.getNotes().size());
        assertEquals("http://example.com/", sheet.getHyperlinks().get(0).getUrl());
        assertEquals(1, ((ConditionalFormat) sheet.getConditionalFormats().get(0)).getRules().size());
        assertTrue(sheet.getPrintSetup().isLandscape());
        // A left margin set as 1.0 inches reads back as 2.54, that is, converted to centimetres.
        assertEquals(2.54, sheet.getPrintSetup().getLeftMargin(), 1e-9);
    }

    // BIFF8 records: code, then body
    static byte[] record(int code, int... body) {
        // The header is the record code and then the body length, each as 2 little-endian bytes;
        // record(10) gives 0A 00 00 00. Each body int is cut to its low byte.
        byte[] bytes = new byte[4 + body.length];
        bytes[0] = (byte) code;
        bytes[1] = (byte) (code >> 8);
        bytes[2] = (byte) body.length;
        bytes[3] = (byte) (body.length >> 8);
        for (int i = 0; i < body.length; i++) {
            bytes[4 + i] = (byte) body[i];
        }
        return bytes;
    }

    /**
     * Concatenates the records into one stream under the given name, places it in a new POIFS
     * compound file, and returns the serialized file.
     */
    static byte[] compoundFile(String stream, byte[]... records) throws Exception {
        ByteArrayOutputStream workbook = new ByteArrayOutputStream();
        for (int i = 0; i < records.length; i++) {
            workbook.write(records[i]);
        }
        POIFSFileSystem fs = new POIFSFileSystem();
        fs.createDocument(new ByteArrayInputStream(workbook.toByteArray()), stream);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        fs.writeFilesystem(out);
        return out.toByteArray();
    }

    /**
     * The body starts with version 0x0600 (bytes 0,6) and substream type 5 for the globals;
     * BOF_SHEET differs only in its type, 0x10.
     */
    static final byte[] BOF_GLOBALS = record(0x809, 0, 6, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    static final byte[] BOF_SHEET = record(0x809, 0, 6, 0x10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    /**
     * The sheet entry is a 4-byte stream offset left at 0, two zero bytes, a name length of 2, a
     * flags byte of 0 for 8-bit characters, and then the name.
     */
    static final byte[] SHEET1 = record(0x85, 0, 0, 0, 0, 0, 0, 2, 0, 'S', '1');
    static final byte[] EOF = record(10);

    @Test
    public void decodesRkMulrkMulblankAndLabelRecords() throws Exception {
        // In the RK value 0x0A, bit 1 marks an integer and bit 0 is clear, giving 0x0A >> 2 = 2.
        // In MULRK, 0x044F has both low bits set, giving (0x044F >> 2) / 100 = 275 / 100 = 2.75,
        // while 0x3FF00000 has neither bit set and forms the high 32 bits of the double 1.0.
        Workbook book = load(compoundFile("Workbook", BOF_GLOBALS, SHEET1, EOF, BOF_SHEET,
                record(0x27E, 0, 0, 0, 0, 15, 0, 0x0A, 0, 0, 0),                     // RK 2 (integer)
                record(0xBD, 1, 0, 1, 0, 15, 0, 0x4F, 0x04, 0, 0, 15, 0, 0, 0, 0xF0, 0x3F, 2, 0), // MULRK 2.75 (x100), 1.0
                record(0xBE, 2, 0, 0, 0, 15, 0, 15, 0, 1, 0),                          // MULBLANK A3:B3
                record(0x204, 3, 0, 0, 0, 15, 0, 2, 0, 1, 'h', 0, 'i', 0),             // LABEL "hi" (16-bit)
                EOF));
        Sheet sheet = book.getSheet(0);
        assertEquals("S1", sheet.getName());
        assertEquals(new Double(2), sheet.getCellValue(0, 0));
        assertEquals(new Double(2.75), sheet.getCellValue(1, 1));
        assertEquals(new Double(1), sheet.getCellValue(1, 2));
        // MULBLANK creates cells at A3 and B3 that exist but hold no value.
        assertTrue(sheet.hasCell(2, 1));
        assertNull(sheet.getCellValue(2, 1));
        assertEquals("hi", sheet.getCellValue(3, 0));
    }

    @Test
    public void readsTheRecordAfterAContinuedBitmap() throws Exception {
        // The CONTINUE belongs to the BITMAP, and the RK that follows has to land in A1 all the
        // same.
        Workbook book = load(compoundFile("Workbook", BOF_GLOBALS, SHEET1, EOF, BOF_SHEET,
                record(0xE9, 9, 0, 1, 0, 8, 0, 0, 0),                                   // BITMAP
                record(0x3C, 0, 0, 0, 0),                                                // CONTINUE
                record(0x27E, 0, 0, 0, 0, 15, 0, 0x0A, 0, 0, 0),                         // RK 2
                EOF));
        assertEquals(new Double(2), book.getSheet(0).getCellValue(0, 0));
    }

    @Test
    public void readsASharedStringContinuedInAContinueRecord() throws Exception {
        // The SST entry declares 5 characters but holds only two, in 16-bit form. The CONTINUE
        // starts with its own flags byte of 0, so c, d and e are read as 8-bit characters, and the
        // LABELSST then puts string 0 in A1.
        Workbook book = load(compoundFile("Workbook", BOF_GLOBALS, SHEET1,
                record(0xFC, 1, 0, 0, 0, 1, 0, 0, 0, 5, 0, 1, 'a', 0, 'b', 0),          // SST: "ab" in 16-bit chars
                record(0x3C, 0, 'c', 'd', 'e'),                                          // CONTINUE: "cde" compressed
                EOF, BOF_SHEET, record(0xFD, 0, 0, 0, 0, 15, 0, 0, 0, 0, 0), EOF));
        assertEquals("abcde", book.getSheet(0).getCellValue(0, 0));
    }

    @Test
    public void refusesEncryptedAndNonOleInput() throws Exception {
        try {
            // A FILEPASS record (0x2F) in the globals has to be refused with code 4.
            load(compoundFile("Workbook", BOF_GLOBALS, record(0x2F, 0, 0), SHEET1, EOF));
            fail();
        } catch (FilterException e) {
            assertEquals(4, e.getCode());
        }
        try {
            // Bytes that are not an OLE2 compound file give code 6.
            load("not a workbook".getBytes("US-ASCII"));
            fail();
        } catch (FilterException e) {
            assertEquals(6, e.getCode());
        }
    }
}
