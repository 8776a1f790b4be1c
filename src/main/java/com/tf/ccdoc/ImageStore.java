package com.tf.ccdoc;

/**
 * DATA. The book's images (type name invented).
 */
public class ImageStore {
    public void addImage(int index, int type, byte[] data) {
        // TODO-GEN
    }
}
