/*
 * Unit checks for several small decoding helpers, each fed hand-built input: a rich-string parser
 * over raw bytes, a quoted delimited-field splitter, a reader that pulls a storage key out of
 * object subrecords, the mode a FilterContext picks from a workbook along with its attribute map,
 * and the token-code predicates in PtgTypes. The tests share no state, and concat joins byte
 * arrays so that subrecord sequences can be assembled piece by piece.
 */
package com.tf.ccfilter;

import com.tf.calcview.view.WorkbookView;
import com.tf.ccdoc.RichString;
import com.tf.ccdoc.Workbook;
import com.tf.ccfilter.ptgs.PtgTypes;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HelpersTest {

    @Test
    public void parsesARichStringWithRunsAndAnExtendedBlock() {
        // flags: 16-bit chars, extended block, runs; 1 run, 3 bytes of extended data
        byte[] bytes = {0x0D, 1, 0, 3, 0, 0, 0, 'a', 0, 'b', 0, 1, 0, 6, 0, 9, 9, 9};
        StringParser parser = new StringParser();
        // After flag 0x0D, the bytes 1,0 give the run count and 3,0,0,0 the extended size. Next
        // come 'a',0,'b',0 as two 16-bit characters, then the single run 1,0,6,0, and finally
        // 9,9,9 as the extended block, 18 bytes in all.
        RichString text = parser.parseString(bytes, 2, 0);
        assertEquals("ab", text.getText());
        assertEquals(1, text.getRuns().length);
        // The run stores font index 6 but is expected back as 5, so the parser adjusts the stored
        // index rather than copying it.
        assertEquals(5, text.getRuns()[0].getFontIndex());
        // The position has to reach 18, past the three extended bytes, which means the extended
        // block is consumed and not left for the next read.
        assertEquals(bytes.length, parser.getPosition());
    }

    @Test
    public void splitsQuotedFieldsWithDoubledQuotesAndDelimiters() {
        // Quotes group a field so its commas stay literal, and a doubled quote inside them yields
        // one quote character, which gives the middle field b "c", d.
        Object[] fields = new DelimitedFields("a,\"b \"\"c\"\", d\",e", ",").toArray();
        assertEquals(Arrays.asList(new Object[] {"a", "b \"c\", d", "e"}), Arrays.asList(fields));
    }

    @Test
    public void findsTheStorageKeyOfAnObjRecord() {
        byte[] cmo = {0x15, 0, 2, 0, 5, 0};
        byte[] pictFmla = {9, 0, 8, 0, 0, 0, 0x40, (byte) 0xE2, 1, 0};
        byte[] end = {0, 0, 0, 0};
        // Each subrecord is a 2-byte little-endian type, a 2-byte length and a body. The key comes
        // from the type 9 subrecord, where the bytes 40 E2 01 00 read little-endian give
        // 0x0001E240, printed as eight uppercase hex digits.
        assertEquals("0001E240", new RecordReader(concat(cmo, concat(pictFmla, end))).getText());
        // With no type 9 subrecord between the CMO subrecord and the terminator, no key is found
        // and getText returns null.
        assertNull(new RecordReader(concat(cmo, end)).getText());
    }

    @Test
    public void picksTheModeFromTheDocument() {
        Workbook text = new Workbook();
        text.setMode(1);
        text.addSheet("Sheet");
        assertEquals(FilterContext.MODE_SINGLE, new FilterContext(new WorkbookView(text), "a.csv").getMode());

        Workbook book = new Workbook();
        book.addSheet("Data");
        book.addSheet("Sheet2");
        book.addSheet("Sheet3");
        // Three sheets that hold no cells still give MODE_SINGLE; once a number cell lands on the
        // third sheet, the same book gives MODE_DEFAULT.
        assertEquals(FilterContext.MODE_SINGLE, new FilterContext(new WorkbookView(book), "a.xls").getMode());
        book.getSheet(2).setNumberCell(0, 0, 1, (short) 0);
        assertEquals(FilterContext.MODE_DEFAULT, new FilterContext(new WorkbookView(book), "a.xls").getMode());

        // A context built from raw bytes still keeps an attribute map, and a value put under a key
        // is read back under that key.
        FilterContext data = new FilterContext(new byte[0]);
        data.putAttribute("sheet", "Data");
        assertEquals("Data", data.getAttribute("sheet"));
    }

    @Test
    public void classifiesTokensByTheirOwnCodes() {
        // Each predicate accepts its own code and rejects a nearby one. 0x3A is refused by
        // isMemAreaToken but accepted by isRef3dToken, as is 0x7A, so one token kind answers to
        // more than one code.
        assertTrue(PtgTypes.isParenToken((byte) 0x15));
        assertFalse(PtgTypes.isParenToken((byte) 0x28));
        assertTrue(PtgTypes.isAttrToken((byte) 0x19));
        assertFalse(PtgTypes.isAttrToken((byte) 0x29));
        assertTrue(PtgTypes.isNameXToken((byte) 0x79));
        assertFalse(PtgTypes.isNameXToken((byte) 0x7A));
        assertTrue(PtgTypes.isMemAreaToken((byte) 0x26));
        assertFalse(PtgTypes.isMemAreaToken((byte) 0x3A));
        assertTrue(PtgTypes.isRef3dToken((byte) 0x3A));
        assertTrue(PtgTypes.isRef3dToken((byte) 0x7A));
        assertFalse(PtgTypes.isRef3dToken((byte) 0x3C));
    }

    /**
     * Returns a new array holding a's bytes followed by b's; neither input is modified.
     */
    private static byte[] concat(byte[] a, byte[] b) {
        byte[] both = new byte[a.length + b.length];
        System.arraycopy(a, 0, both, 0, a.length);
        System.arraycopy(b, 0, both, a.length, b.length);
        return both;
    }
}
