package com.tf.ccfilter;

import java.io.IOException;

/**
 * Thrown when the user cancels loading; XlsBinaryReader.loadWorkbook rethrows it unchanged.
 */
public class FilterAbortedException extends IOException {
    /**
     * No message: the type alone marks a cancel among IOExceptions.
     */
    public FilterAbortedException() {
    }
}
