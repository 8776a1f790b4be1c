/*
 * Round-trip tests for header and footer code strings. parseCodes splits an &-coded string into
 * left, centre and right sections of TextRun objects on a fresh sheet, and toCodeString rebuilds
 * the string from what the sheet holds. As the assertions show, the second constructor argument
 * selects the header with 0 and the footer with 1. Fonts set by codes are checked through the
 * sheet's font formats, looked up by each run's format index.
 */
package com.tf.ccfilter;

import static org.junit.Assert.*;

import com.tf.ccdoc.HeaderFooterText;
import com.tf.ccdoc.Sheet;
import com.tf.ccdoc.TextRun;
import com.tf.ccdoc.Workbook;
import com.tf.xcom.ccformat.format.FontFormat;
import java.util.Vector;
import org.junit.Test;

public class RichTextCodecTest {

    /**
     * Each test gets its own workbook, so parsed fonts and sections never carry over between
     * tests.
     */
    private static Sheet newSheet() {
        Workbook book = new Workbook();
        book.initialize();
        book.addSheet("Sheet1");
        return book.getSheet(0);
    }

    private static FontFormat font(Sheet sheet, TextRun run) {
        return (FontFormat) sheet.getStyles().getFontFormats().getEntry(run.getFormatIndex());
    }

    @Test
    public void parsesSectionsFontsAndFieldsAndWritesThemBack() {
        Sheet sheet = newSheet();
        // &L, &C and &R open sections; &"Arial,Bold" and &12 change the font for the text that
        // follows; &P, &D and &A insert the page number, date and sheet name fields. Everything
        // else is literal text.
        String codes = "&L&\"Arial,Bold\"Left &P&C&12Centre&R&D &A";
        new RichTextCodec(sheet, 0, new Vector()).parseCodes(codes);

        HeaderFooterText header = sheet.getHeaderFooter().getHeader();
        TextRun[] left = header.getLeft();
        assertEquals(2, left.length);
        assertEquals("Left ", left[0].getContent());
        assertSame(TextRun.PAGE_NUMBER, left[1].getContent());
        // The font set before "Left " still applies to the page-number field, so both runs share
        // one format index.
        assertEquals(left[0].getFormatIndex(), left[1].getFormatIndex());
        assertTrue(font(sheet, left[0]).isBold());
        assertEquals("Arial", font(sheet, left[0]).getName());

        TextRun[] centre = header.getCenter();
        assertEquals("Centre", centre[0].getContent());
        // The bold Arial font does not carry into the centre section; only the size code applies
        // there.
        assertEquals(12f, font(sheet, centre[0]).getSize(), 0);
        assertFalse(font(sheet, centre[0]).isBold());

        TextRun[] right = header.getRight();
        assertSame(TextRun.DATE, right[0].getContent());
        assertEquals(" ", right[1].getContent());
        assertSame(TextRun.SHEET_NAME, right[2].getContent());
        // A section with no font code uses format index 0.
        assertEquals(0, right[0].getFormatIndex());
        // Only the header was parsed, so the footer stays null.
        assertNull(sheet.getHeaderFooter().getFooter());

        // Writing back has to reproduce the input string exactly, with the codes in the same
        // order.
        assertEquals(codes, new RichTextCodec(sheet, 0, false).toCodeString());
    }

    @Test
    public void readsStyleNameOfSecondLanguage() {
        Sheet sheet = newSheet();
        // "Fett Kursiv" is a German style name, and it has to set both bold and italic.
        new RichTextCodec(sheet, 0, new Vector()).parseCodes("&L&\"Arial,Fett Kursiv\"x");
        FontFormat f = font(sheet, sheet.getHeaderFooter().getHeader().getLeft()[0]);
        assertTrue(f.isBold());
        assertTrue(f.isItalic());
    }

    @Test
    public void underlineCodesToggle() {
        Sheet sheet = newSheet();
        String codes = "&La&Ub&Uc&Ed&Ee";
        new RichTextCodec(sheet, 0, new Vector()).parseCodes(codes);
        TextRun[] left = sheet.getHeaderFooter().getHeader().getLeft();
        // The runs are a, then b after &U, c after the second &U, d after &E, and e after the
        // second &E. A second &U turns single underline (1) off, so c returns to format index 0,
        // and &E does the same with double underline (2).
        assertEquals(1, font(sheet, left[1]).getUnderline());
        assertEquals(0, left[2].getFormatIndex());
        assertEquals(2, font(sheet, left[3]).getUnderline());
        assertEquals(0, left[4].getFormatIndex());
        assertEquals(codes, new RichTextCodec(sheet, 0, false).toCodeString());
    }

    @Test
    public void emptySectionIsNotKept() {
        Sheet sheet = newSheet();
        // Index 1 targets the footer, and &C followed directly by &R leaves the centre section
        // empty.
        new RichTextCodec(sheet, 1, new Vector()).parseCodes("&LLeft&C&RRight");
        // The empty centre is stored as null, and the written string drops its &C code.
        assertNull(sheet.getHeaderFooter().getFooter().getCenter());
        assertEquals("&LLeft&RRight", new RichTextCodec(sheet, 1, false).toCodeString());
    }

    @Test
    public void ampersandInTextIsWrittenDoubled() {
        Sheet sheet = newSheet();
        // && in the input is a literal ampersand, and writing it back has to double it again.
        new RichTextCodec(sheet, 1, new Vector()).parseCodes("&LA&&B");
        assertEquals("&LA&&B", new RichTextCodec(sheet, 1, false).toCodeString());
    }
}
