package com.tf.ccdoc;

/**
 * DATA. Manual page breaks of one direction.
 */
public class PageBreaks {
    public void add(int rowOrColumn) {
        // TODO-GEN
    }
}
