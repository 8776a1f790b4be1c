package com.tf.ccdoc;

/**
 * A BIFF8 SUPBOOK: a LinkTable created with its sheet count and virtual path.
 */
public class SupBook extends LinkTable {
    private int sheetCount;
    private VirtualPath virtualPath;

    /**
     * The sheet count is fixed at construction. The virtual path is set afterwards and stays null
     * until then.
     */
    public SupBook(int sheetCount) {
        this.sheetCount = sheetCount;
    }
    public void setVirtualPath(VirtualPath path) {
        this.virtualPath = path;
    }
}
