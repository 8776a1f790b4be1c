package com.tf.ccfilter;

import com.tf.ccdoc.Sheet;
import com.tf.ccdoc.Workbook;
import org.junit.Test;
import static com.tf.ccfilter.XlsReaderTest.compoundFile;
import static com.tf.ccfilter.XlsReaderTest.record;

public class TmpBiff5ScratchTest {
    @Test
    public void scratch() throws Exception {
        int[] obj = new int[34 + 8 + 18];
        obj[0] = 1; obj[4] = 8; obj[6] = 1; obj[8] = 0x11; // ot=8 picture, id 1
        obj[10] = 1; obj[14] = 2; obj[18] = 3; obj[22] = 4;
        Workbook book = XlsReaderTest.load(compoundFile("Book", Biff5ReaderTest.BOF_GLOBALS,
                record(0x42, 0xE4, 0x04),
                record(0x85, 0, 0, 0, 0, 0, 0, 2, 'S', '1'), Biff5ReaderTest.EOF,
                Biff5ReaderTest.BOF_SHEET,
                record(0x27E, 0, 0, 0, 0, 15, 0, 0x0A, 0, 0, 0),
                record(0x06, 2, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0xF0, 0x3F, 0, 0, 0, 0, 0, 0, 3, 0, 0x1E, 1, 0),
                record(0x1C, 0, 0, 0, 0, 3, 0, 'a', 'b', 'c'),
                record(0x5D, obj),
                record(0x7F, 9, 0, 1, 0, 4, 0, 0, 0, 1, 2, 3, 4),
                record(0x15, 3, '&', 'R', 'x'),
                Biff5ReaderTest.EOF));
        Sheet s = book.getSheet(0);
        System.out.println("RK " + s.getCellValue(0, 0) + " F " + s.getCellValue(2, 0) + " shapes " + s.getShapeList().size() + " " + s.getShapeList().get(0) + " footer " + s.getHeaderFooter().getFooter().getRight()[0].getContent());
    }
}
