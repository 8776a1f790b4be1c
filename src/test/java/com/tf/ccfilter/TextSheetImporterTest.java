/*
 * Runs TextSheetImporter end to end on real files. Each input is written as ASCII to a temporary
 * file, handed to loadFile through a FilterContext, and then load fills the given workbook. Cell
 * values are read back by row and column: numeric fields arrive as Double and empty fields leave
 * no value. The last test checks that calling load before loadFile throws.
 */
package com.tf.ccfilter;

import static org.junit.Assert.*;

import com.tf.ccdoc.Sheet;
import com.tf.ccdoc.Workbook;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextSheetImporterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TextSheetImporter importText(Workbook book, String delimiter, String text) throws Exception {
        File file = folder.newFile();
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("US-ASCII"));
        out.close();
        TextSheetImporter importer = new TextSheetImporter(book, delimiter);
        // loadFile has to come first; load returns true on success, and the helper fails the test
        // otherwise.
        importer.loadFile(new FilterContext(file.getPath()));
        assertTrue(importer.load());
        return importer;
    }

    @Test
    public void importsCsvFile() throws Exception {
        Workbook book = new Workbook();
        // The input covers a quoted comma, doubled quotes, an empty field and a quoted CRLF line
        // break, with every row ended by CRLF.
        TextSheetImporter importer = importText(book, ",",
                "name,\"Smith, John\",1.5\r\n\"say \"\"hi\"\"\",,42\r\n\"two\r\nlines\",x,-3\r\n");

        assertEquals(1, book.getSheetCount());
        Sheet sheet = book.getSheet(0);
        assertEquals("Sheet", sheet.getName());
        assertEquals("name", sheet.getCellValue(0, 0));
        assertEquals("Smith, John", sheet.getCellValue(0, 1));
        assertEquals(new Double(1.5), sheet.getCellValue(0, 2));
        assertEquals("say \"hi\"", sheet.getCellValue(1, 0));
        assertNull(sheet.getCellValue(1, 1));
        assertEquals(new Double(42), sheet.getCellValue(1, 2));
        // The CRLF inside quotes is kept in the value as a single line feed.
        assertEquals("two\nlines", sheet.getCellValue(2, 0));
        assertEquals("x", sheet.getCellValue(2, 1));
        assertEquals(new Double(-3), sheet.getCellValue(2, 2));
        // The trailing CRLF does not create a fourth row.
        assertNull(sheet.getCellValue(3, 0));

        // Comma input reports source type 2; the tab test below reports 3.
        assertEquals(2, importer.getDataSourceType());
        assertEquals(54, importer.getCharCount());
        // 61 is the byte length of the text written, made of rows of 24, 18 and 19 bytes.
        assertEquals(61, importer.getByteCount());
    }

    @Test
    public void importsTsvFile() throws Exception {
        Workbook book = new Workbook();
        // Rows end with a lone CR, and a comma is plain text under the tab delimiter. A row that
        // starts with a tab leaves column 0 empty.
        TextSheetImporter importer = importText(book, "\t", "1\tx, y\r\t2\r");
        Sheet sheet = book.getSheet(0);
        assertEquals(new Double(1), sheet.getCellValue(0, 0));
        assertEquals("x, y", sheet.getCellValue(0, 1));
        assertNull(sheet.getCellValue(1, 0));
        assertEquals(new Double(2), sheet.getCellValue(1, 1));
        assertEquals(3, importer.getDataSourceType());
    }

    @Test(expected = IllegalStateException.class)
    public void loadBeforeLoadFileFails() throws Exception {
        new TextSheetImporter(new Workbook(), ",").load();
    }
}
