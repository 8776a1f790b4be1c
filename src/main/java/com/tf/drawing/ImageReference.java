package com.tf.drawing;

/**
 * DATA. Reference to an image of the book's image store.
 */
public class ImageReference {
    private int imageIndex;

    public ImageReference() {
    }
    public void setImageIndex(int index) {
        this.imageIndex = index;
    }
}
