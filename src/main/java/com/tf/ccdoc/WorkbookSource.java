package com.tf.ccdoc;

import java.io.IOException;

/**
 * LOGIC (I/O). The external workbook a link points to (type name invented).
 */
public class WorkbookSource {
    public String[] readSheetNames() throws IOException {
        // TODO-GEN
        return null;
    }
}
