package com.tf.ole.compound;

import java.io.IOException;

/**
 * The bytes are not an OLE2 compound file of a supported (BIFF5/8) workbook.
 */
public class IncompatibleFormatException extends IOException {
    /**
     * Extends IOException so it travels through the same throws clauses as read errors.
     */
    public IncompatibleFormatException(String message) {
        super(message);
    }
}
