package com.tf.ccdoc;

/**
 * DrawingObject property keys used by the calc filter.
 */
public class DrawingKeys {
    /**
     * Each key is a distinct Object compared by identity, so no other value can equal it.
     */
    public static final Object CLIENT_OBJECT = new Object();
    public static final Object OLE_SHAPE = new Object();
}
