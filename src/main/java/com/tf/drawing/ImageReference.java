package com.tf.drawing;

/**
 * Reference to an image of the book's image store (BIFF8: the 1-based BLIP store index).
 */
public class ImageReference {
    private int imageIndex;

    /**
     * The index starts at 0, which no 1-based store entry uses.
     */
    public ImageReference() {
    }
    public void setImageIndex(int index) {
        this.imageIndex = index;
    }
    public int getImageIndex() {
        return imageIndex;
    }
}
