/*
 * Stores each image's type and bytes under its index; adding an existing index replaces the
 * earlier image.
 */
package com.tf.ccdoc;

import java.util.HashMap;

/**
 * The book's images.
 */
public class ImageStore {
    private HashMap images = new HashMap();

    public void addImage(int index, int type, byte[] data) {
        images.put(new Integer(index), new Object[] {new Integer(type), data});
    }
}
