/*
 * Keeps links in adding order; get takes a zero-based index and throws IndexOutOfBoundsException
 * outside 0 to size minus one.
 */
package com.tf.ccdoc;

import java.util.ArrayList;

/**
 * The sheet's hyperlinks.
 */
public class Hyperlinks {
    private ArrayList hyperlinks = new ArrayList();

    public void add(Hyperlink link) {
        hyperlinks.add(link);
    }
    public Hyperlink get(int index) {
        return (Hyperlink) hyperlinks.get(index);
    }
}
