package com.tf.chartview.reader;

import com.tf.chartview.model.doc.ChartDocument;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reads a BIFF chart substream (BOF type 0x20 .. EOF) whose BOF the caller has read.
 */
public class ChartReader {
    private com.tf.ccdoc.Sheet sheet;
    private boolean biff5;

    public ChartReader(com.tf.ccdoc.Sheet sheet, boolean biff5) {
        this.sheet = sheet;
        this.biff5 = biff5;
    }
    /**
     * Consumes the records up to the EOF matching the BOF already read (nested BOF/EOF pairs included);
     * with preloaded data, the record bodies are taken from it at the stream position.
     */
    public ChartDocument read(com.tf.ole.compound.EntryInputStream stream, byte[] dataBuffer) throws IOException {
        ChartDocument chart = new ChartDocument();
        // Depth 1 stands for the caller's BOF; the loop ends after its matching EOF, which is
        // stored too.
        int depth = 1;
        while (depth > 0) {
            byte[] header = new byte[4];
            readFully(stream, header, 0, 4);
            int code = header[0] & 0xff | (header[1] & 0xff) << 8;
            int length = header[2] & 0xff | (header[3] & 0xff) << 8;
            byte[] record = new byte[4 + length];
            System.arraycopy(header, 0, record, 0, 4);
            readFully(stream, record, 4, length);
            // BOF records keep their stream bytes. Other bodies come from dataBuffer and end at
            // the stream position: position 120 with length 20 takes bytes 100 to 119.
            if (dataBuffer != null && code != 0x809) {
                System.arraycopy(dataBuffer, (int) stream.getPosition() - length, record, 4, length);
            }
            // 0x809 is BOF and 0x0A is EOF.
            if (code == 0x809) {
                depth++;
            } else if (code == 0x0A) {
                depth--;
            }
            chart.addRecord(record);
        }
        return chart;
    }
    private static void readFully(java.io.InputStream in, byte[] b, int off, int len) throws IOException {
        while (len > 0) {
            int n = in.read(b, off, len);
            // Short reads loop; if the stream ends before the final EOF, the read throws instead
            // of returning a partial chart.
            if (n <= 0) {
                throw new EOFException("chart substream ends before its EOF record");
            }
            off += n;
            len -= n;
        }
    }
}
