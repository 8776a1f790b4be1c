/*
 * Builds BIFF5 books record by record into a "Book" stream with XlsReaderTest.record and
 * compoundFile, loads them and checks the resulting Workbook. The first test checks that 8-bit
 * strings follow the book's code page and that sheets, cells, header, font and number format
 * arrive; the second loads a book by path next to a book written by POI, so that its extern books,
 * extern sheets and names can be resolved.
 */
package com.tf.ccfilter;

import com.tf.ccdoc.DefinedName;
import com.tf.ccdoc.ExternSheet;
import com.tf.ccdoc.LinkTable;
import com.tf.ccdoc.Sheet;
import com.tf.ccdoc.Workbook;
import com.tf.xcom.ccformat.format.FontFormat;
import com.tf.xcom.format.FormatPattern;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static com.tf.ccfilter.XlsReaderTest.compoundFile;
import static com.tf.ccfilter.XlsReaderTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// BIFF5 books: records written by the test into a "Book" stream (8-bit strings: cch, then bytes)
public class Biff5ReaderTest {

    /**
     * The two BOF records differ only in their third body byte; each book opens with the globals
     * one, and each worksheet substream opens with BOF_SHEET and ends with EOF.
     */
    static final byte[] BOF_GLOBALS = record(0x809, 0, 5, 5, 0, 0, 0, 0, 0);
    static final byte[] BOF_SHEET = record(0x809, 0, 5, 0x10, 0, 0, 0, 0, 0);
    static final byte[] EOF = record(10);

    /**
     * JUnit makes this folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsABiff5BookInItsCodePage() throws Exception {
        // The CODEPAGE body is the little-endian word 0x04E4, that is 1252, and the FORMAT body
        // starts with 0xA4, that is 164. Names, label and header are single bytes, so 0xE9 reads
        // back as é only under that code page. The two 0x85 records name the worksheet substreams
        // in the order they follow.
        Workbook book = XlsReaderTest.load(compoundFile("Book", BOF_GLOBALS,
                record(0x42, 0xE4, 0x04),                                                   // CODEPAGE 1252
                record(0x31, 200, 0, 0, 0, 0xFF, 0x7F, 0x90, 1, 0, 0, 0, 0, 0, 0, 5, 'A', 'r', 'i', 'a', 'l'),
                record(0x41E, 0xA4, 0, 5, '0', '.', '0', '0', '0'),                        // FORMAT 164
                record(0x85, 0, 0, 0, 0, 0, 0, 7, 'D', 'o', 'n', 'n', 0xE9, 'e', 's'),     // "Données"
                record(0x85, 0, 0, 0, 0, 0, 0, 2, 'S', '2'), EOF,
                BOF_SHEET,
                record(0x14, 6, '&', 'C', 'C', 'a', 'f', 0xE9),                            // HEADER "&CCafé"
                record(0x204, 0, 0, 0, 0, 15, 0, 4, 0, 'C', 'a', 'f', 0xE9),               // LABEL "Café"
                record(0x203, 1, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 4, 0x40), EOF,          // NUMBER 2.5
                BOF_SHEET, EOF));
        Sheet sheet = book.getSheet(0);
        assertEquals("Donn\u00e9es", sheet.getName());
        assertEquals("S2", book.getSheet(1).getName());
        assertEquals("Caf\u00e9", sheet.getCellValue(0, 0));
        // The last eight NUMBER bytes, read little-endian, form the double 0x4004000000000000,
        // which is 2.5, and its first word puts it in row 1.
        assertEquals(new Double(2.5), sheet.getCellValue(1, 0));
        // &C opens the centre section, so the text after it is the first piece of getCenter().
        assertEquals("Caf\u00e9", sheet.getHeaderFooter().getHeader().getCenter()[0].getContent());
        assertEquals("Arial", ((FontFormat) book.getFontTable().getEntry(0)).getName());
        assertEquals("0.000", ((FormatPattern) book.getNumberFormats().getFormat(164)).getPattern());
    }

    @Test
    public void resolvesExternSheetsAndNames() throws Exception {
        // Ext is created second, so in ext.xls it has sheet index 1, the value expected for extern
        // sheet 2 below.
        HSSFWorkbook ext = new HSSFWorkbook();
        ext.createSheet("A");
        ext.createSheet("Ext");
        OutputStream out = new FileOutputStream(new File(folder.getRoot(), "ext.xls"));
        ext.write(out);
        out.close();
        File main = new File(folder.getRoot(), "main.xls");
        out = new FileOutputStream(main);
        // EXTERNCOUNT announces three entries, matching the three 0x17 records after it; their
        // order fixes book-table indexes 0, 1 and 2, and the third names ext.xls relative to
        // main.xls, which is why both files share the folder.
        out.write(compoundFile("Book", BOF_GLOBALS,
                record(0x85, 0, 0, 0, 0, 0, 0, 2, 'S', '1'),
                record(0x85, 0, 0, 0, 0, 0, 0, 2, 'S', '2'),
                record(0x16, 3, 0),                                                        // EXTERNCOUNT
                record(0x17, 1, 4),                                                        // own book
                record(0x17, 1, ':'),                                                      // add-ins
                record(0x17, 13, 1, '[', 'e', 'x', 't', '.', 'x', 'l', 's', ']', 'E', 'x', 't'), // relative path
                // NAME Total = ptgArea3d own book, sheet 2 (itab 1), B1:B2
                record(0x18, 0, 0, 0, 5, 21, 0, 0, 0, 0, 0, 0, 0, 0, 0, 'T', 'o', 't', 'a', 'l',
                        0x3B, 0xFF, 0xFF, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 1),
                // NAME Gone = ptgRef3d to a deleted sheet (itab -1)
                record(0x18, 0, 0, 0, 4, 18, 0, 0, 0, 0, 0, 0, 0, 0, 0, 'G', 'o', 'n', 'e',
                        0x3A, 0xFF, 0xFF, 0, 0, 0, 0, 0, 0, 0, 0, 0xFF, 0xFF, 0xFF, 0xFF, 0, 0, 0),
                EOF, BOF_SHEET, EOF, BOF_SHEET, EOF));
        out.close();
        Workbook book = new Workbook();
        XlsBinaryReader reader = new XlsBinaryReader(book);
        reader.setInput(new FilterContext(main.getPath()));
        reader.load();

        assertTrue(((LinkTable) book.getBookTable().get(0)).isInternal());
        assertTrue(((LinkTable) book.getBookTable().get(1)).isAddIn());
        assertTrue(((LinkTable) book.getBookTable().get(2)).isLinked());
        assertEquals(1, ((ExternSheet) book.getExternSheetTable().get(2)).getSheetIndex()); // "Ext" in ext.xls

        DefinedName total = (DefinedName) book.getNames().get(0);
        assertEquals("Total", total.getName());
        byte[] formula = total.getFormula();
        // A converted formula starts with a two-byte length and then the token byte, as in
        // FormulaParserTest, so bytes 3 and 4 are the little-endian extern-sheet index of the
        // area; it must lead to book 0, the own book, and sheet 1.
        ExternSheet ref = (ExternSheet) book.getExternSheetTable().get((formula[3] & 0xff) | (formula[4] & 0xff) << 8);
        assertEquals(0, ref.getBookIndex());
        assertEquals(1, ref.getSheetIndex());
        assertNull(((DefinedName) book.getNames().get(1)).getFormula());
    }
}
