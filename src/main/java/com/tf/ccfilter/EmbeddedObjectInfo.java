package com.tf.ccfilter;

/**
 * BIFF8 OBJ record: object type (ot), option flags, raw sub-records after ftCmo (null when the MBD storage
 * is missing). Attached to the shape as DrawingKeys.CLIENT_OBJECT.
 */
public class EmbeddedObjectInfo {
    private int objectType;
    private int options;
    private byte[] subRecords;

    /**
     * The array is stored as passed, not copied.
     */
    public EmbeddedObjectInfo(int objectType, int options, byte[] subRecords) {
        this.objectType = objectType;
        this.options = options;
        this.subRecords = subRecords;
    }
}
