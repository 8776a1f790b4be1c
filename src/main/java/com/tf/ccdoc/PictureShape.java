package com.tf.ccdoc;

/**
 * Picture shape (shape type 75); its image reference is DrawingObject's.
 */
public class PictureShape extends com.tf.drawing.DrawingObject {
    public PictureShape() {
        // Type 75 is the picture shape type, and Sheet.createShape returns this class for it.
        super(75);
    }
}
