package com.tf.ccdoc;

import com.tf.drawing.DrawingObject;

/**
 * DrawingObject. DATA. Picture shape (shape type 75).
 */
public class PictureShape extends com.tf.drawing.DrawingObject {
    public PictureShape() {
        super(75);
    }

    private com.tf.drawing.ImageReference image;

    public void setImage(com.tf.drawing.ImageReference image) {
        this.image = image;
    }
}
