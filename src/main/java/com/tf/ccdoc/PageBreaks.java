package com.tf.ccdoc;

import java.util.ArrayList;

/**
 * Manual page breaks of one direction.
 */
public class PageBreaks {
    private ArrayList breaks = new ArrayList();

    /**
     * Kept in the order added; duplicates are not merged.
     */
    public void add(int rowOrColumn) {
        breaks.add(new Integer(rowOrColumn));
    }
}
