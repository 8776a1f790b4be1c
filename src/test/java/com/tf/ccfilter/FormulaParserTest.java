package com.tf.ccfilter;

import static org.junit.Assert.*;

import com.tf.ccdoc.BookEntry;
import com.tf.ccdoc.ConditionalFormat;
import com.tf.ccdoc.DefinedName;
import com.tf.ccdoc.ExternSheet;
import com.tf.ccdoc.ConditionalRule;
import com.tf.ccdoc.Workbook;
import java.io.ByteArrayOutputStream;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.SheetConditionalFormatting;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.Test;

public class FormulaParserTest {

    /**
     * Taking ints lets test data be written as 0x80..0xFF without casts; each value is cut to its
     * low byte.
     */
    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    /** a record buffer: 4 header bytes, then the given body */
    private static byte[] record(int... body) {
        byte[] b = new byte[4 + body.length];
        System.arraycopy(bytes(body), 0, b, 4, body.length);
        return b;
    }

    /** rgce of cce bytes as NAME and CF hand it over */
    private static byte[] convert(FormulaParser parser, byte[] rec) {
        // The whole body is passed as cce. The result begins with a 2-byte little-endian length of
        // the tokens that follow, e.g. 13, 0 and then 13 bytes.
        return parser.parseSharedFormula(rec, 4, rec.length - 4, rec.length - 4, 0);
    }

    @Test
    public void convertsTheFormulasOfNamesAndConditionalFormats() throws Exception {
        // Written by POI so that the NAME and CF records hold real BIFF8 formulas.
        HSSFWorkbook poi = new HSSFWorkbook();
        HSSFSheet sheet = poi.createSheet("Budget");
        for (int r = 1; r <= 3; r++) {
            sheet.createRow(r).createCell(1).setCellValue(50 * r);
        }
        poi.createName().setNameName("Costs");
        poi.getName("Costs").setRefersToFormula("Budget!$B$2:$B$4");
        SheetConditionalFormatting cf = sheet.getSheetConditionalFormatting();
        cf.addConditionalFormatting(new CellRangeAddress[] {CellRangeAddress.valueOf("B2:B4")},
                cf.createConditionalFormattingRule("B2>100"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        poi.write(bytes);

        Workbook book = XlsReaderTest.load(bytes.toByteArray());

        // Area3d: extern sheet 0 (the own book, sheet 0), rows 1..3, column 1, all absolute
        byte[] name = ((DefinedName) book.getNames().get(0)).getFormula();
        // 19 = 1 ptg byte, 2-byte extern sheet index, then 4 bytes each for first row 1, last row
        // 3, first and last column 1; no 0x80 flags, as all are absolute.
        assertArrayEquals(bytes(19, 0, 0x3B, 0, 0, 1, 0, 0, 0, 3, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0), name);
        assertEquals(0, ((ExternSheet) book.getExternSheetTable().get(0)).getSheetIndex());

        // B2 relative (row and column flags), the number 100 (ptgInt), ptgGt
        ConditionalFormat format = (ConditionalFormat) book.getSheet(0).getConditionalFormats().get(0);
        byte[] rule = ((ConditionalRule) format.getRules().get(0)).getFormula1();
        // ptgRef becomes a 4-byte row and a 4-byte column, each with 0x80 in its top byte for
        // relative; ptgInt 100 is 0x1E, 100, 0. Total 9 + 3 + 1 = 13.
        assertArrayEquals(bytes(13, 0, 0x44, 1, 0, 0, 0x80, 1, 0, 0, 0x80, 0x1E, 100, 0, 0x0D), rule);
    }

    @Test
    public void referencesKeepTheirRelativeFlagsInBothForms() {
        // B2 relative: BIFF8 flags in the column word, BIFF5 flags in the row word and a 1-byte column
        byte[] biff8 = convert(new FormulaParser(new Workbook(), false),
                record(0x44, 0x01, 0x00, 0x01, 0xC0, 0x24, 0x40, 0x9C, 0x02, 0x00));
        // BIFF5 row word 0xC001 holds both relative flags and row 1, then the 1-byte column 1; it
        // converts to the same 9 bytes as the BIFF8 reference.
        byte[] biff5 = convert(new FormulaParser(new Workbook(), true), record(0x44, 0x01, 0xC0, 0x01));
        // row 40000 ($C$40001) is beyond a signed 16-bit value
        assertArrayEquals(bytes(18, 0, 0x44, 0x01, 0, 0, 0x80, 0x01, 0, 0, 0x80, 0x24, 0x40, 0x9C, 0, 0, 0x02, 0, 0, 0), biff8);
        assertArrayEquals(bytes(9, 0, 0x44, 0x01, 0, 0, 0x80, 0x01, 0, 0, 0x80), biff5);
    }

    @Test
    public void areaKeepsItsCornersInOrder() {
        // SUM(A1:C2): ptgArea (relative, BIFF8 flags in the column words), then ptgFuncVar with 1 argument
        byte[] out = convert(new FormulaParser(new Workbook(), false),
                record(0x25, 0, 0, 1, 0, 0x00, 0xC0, 0x02, 0xC0, 0x22, 1, 4, 0));
        // Corners as first row, last row, first column, last column: rows 0 and 1, columns 0 and
        // 2, each flagged 0x80. The function token is copied as is. 21 = 17 + 4.
        assertArrayEquals(bytes(21, 0, 0x25, 0, 0, 0, 0x80, 1, 0, 0, 0x80, 0, 0, 0, 0x80, 2, 0, 0, 0x80,
                0x22, 1, 4, 0), out);
    }

    @Test
    public void stringConstantsBecomeUtf16() {
        // "a€" stored 16-bit, "ok" stored compressed, then the concatenation operator
        byte[] out = convert(new FormulaParser(new Workbook(), false),
                record(0x17, 2, 1, 0x61, 0x00, 0xAC, 0x20, 0x17, 2, 0, 0x6F, 0x6B, 0x08));
        // The character count becomes a byte count (2 characters give 4) and the option byte is
        // dropped; both the 16-bit and the compressed form come out as UTF-16LE, e.g. "ok" as
        // 0x6F, 0, 0x6B, 0.
        assertArrayEquals(bytes(13, 0, 0x17, 4, 0x61, 0, 0xAC, 0x20, 0x17, 4, 0x6F, 0, 0x6B, 0, 0x08), out);
    }

    @Test
    public void blockSizeIsRecomputedForTheConvertedTokens() {
        // 0x26 block (4 reserved bytes, cce 9) holding an IF attribute (dropped) and a reference (5 -> 9 bytes)
        byte[] out = convert(new FormulaParser(new Workbook(), false),
                record(0x26, 0, 0, 0, 0, 9, 0, 0x19, 0x02, 0x07, 0x00, 0x24, 0x02, 0x00, 0x03, 0x00, 0x03));
        // Input cce 4 + 5 = 9. Output: the 4 reserved bytes and the 4-byte attribute are dropped
        // and the reference takes 9 bytes, so cce is 0 + 9 = 9. The trailing 0x03 follows the
        // block.
        assertArrayEquals(bytes(13, 0, 0x26, 9, 0, 0x24, 2, 0, 0, 0, 3, 0, 0, 0, 0x03), out);
    }

    @Test
    public void biff5ReferenceTo3dGoesThroughTheExternSheetTable() {
        Workbook book = new Workbook();
        // With index 0 taken, the own document has to be added as book entry 1.
        book.getBookTable().add(new BookEntry()); // an external book takes index 0
        // Sheet2!$E$5 then Sheet2!B1:C3 (relative), both with ixals -1 = the own document, itab 1..1
        byte[] out = convert(new FormulaParser(book, true), record(
                0x3A, 0xFF, 0xFF, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0x04, 0x00, 0x04,
                0x3B, 0xFF, 0xFF, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0x00, 0xC0, 0x02, 0xC0, 0x01, 0x02));
        // Both tokens point at extern sheet 0 (bytes 0, 0). The ptgRef3d has row 4, column 4,
        // absolute. The ptgArea3d has rows 0..2 and columns 1..2, all relative; in BIFF5 their
        // flags were in the row words. 30 = 11 + 19.
        assertArrayEquals(bytes(30, 0, 0x3A, 0, 0, 4, 0, 0, 0, 4, 0, 0, 0,
                0x3B, 0, 0, 0, 0, 0, 0x80, 2, 0, 0, 0x80, 1, 0, 0, 0x80, 2, 0, 0, 0x80), out);
        assertEquals(new ExternSheet(1, 1, 1), book.getExternSheetTable().get(0));
        assertFalse(((BookEntry) book.getBookTable().get(1)).isLinked());
        try {
            book.getExternSheetTable().get(1);
            fail("both references share extern sheet 0");
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }
}
