package com.tf.ccdoc;

/**
 * DATA. Cell storage of a sheet (type name invented).
 */
public class CellTable {
    private int cellCount;

    public int getCellCount() {
        return cellCount;
    }
}
