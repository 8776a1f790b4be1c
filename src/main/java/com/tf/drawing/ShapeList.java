package com.tf.drawing;

/**
 * DATA. Ordered shapes of a drawing or group.
 */
public class ShapeList {
    public int size() {
        // TODO-GEN
        return 0;
    }
    public DrawingObject get(int index) {
        // TODO-GEN
        return null;
    }
    public void add(DrawingObject shape) {
        // TODO-GEN
    }
}
