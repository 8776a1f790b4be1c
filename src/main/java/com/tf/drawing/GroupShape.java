package com.tf.drawing;

/**
 * A group of shapes; children carry RectangleProperty geometry relative to the group.
 */
public class GroupShape extends DrawingObject {
    private ShapeList children = new ShapeList();

    public GroupShape() {
        // Groups always use shape type 0; the children list starts empty.
        super(0);
    }
    public ShapeList getChildren() {
        return children;
    }
}
