package com.tf.ccdoc;

/**
 * DATA. The sheet's hyperlinks (type name invented).
 */
public class EmbeddedObjects {
    public void addObject(EmbeddedObject link) {
        // TODO-GEN
    }
}
