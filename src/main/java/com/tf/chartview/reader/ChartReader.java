package com.tf.chartview.reader;

import java.io.IOException;

/**
 * LOGIC (parser). Reads a BIFF chart substream (BOF type 0x20 .. EOF).
 */
public class ChartReader {
    private com.tf.ccdoc.Sheet sheet;
    private boolean biff5;

    public ChartReader(com.tf.ccdoc.Sheet sheet, boolean biff5) {
        this.sheet = sheet;
        this.biff5 = biff5;
    }
    public com.tf.chartview.model.doc.ChartDocument read(com.tf.ole.compound.EntryInputStream stream, byte[] decrypted) throws IOException {
        // TODO-GEN
        return null;
    }
}
