package com.tf.ccdoc;

import java.util.ArrayList;

/**
 * The sheet's hyperlinks.
 */
public class EmbeddedObjects {
    private ArrayList objects = new ArrayList();

    public void addObject(EmbeddedObject link) {
        objects.add(link);
    }
    public EmbeddedObject getObject(int index) {
        return (EmbeddedObject) objects.get(index);
    }
}
