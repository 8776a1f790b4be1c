/*
 * Keeps shapes in insertion order. get casts back to DrawingObject and throws
 * IndexOutOfBoundsException for a bad index.
 */
package com.tf.drawing;

import java.util.ArrayList;

/**
 * Ordered shapes of a drawing or group.
 */
public class ShapeList {
    private ArrayList shapes = new ArrayList();

    public int size() {
        return shapes.size();
    }
    public DrawingObject get(int index) {
        return (DrawingObject) shapes.get(index);
    }
    public void add(DrawingObject shape) {
        shapes.add(shape);
    }
}
