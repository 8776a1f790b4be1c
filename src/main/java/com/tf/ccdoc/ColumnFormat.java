/*
 * Holds one COLINFO span, inclusive at both ends as ColumnDefaults.getColumn compares it, with
 * span and width fixed by the constructor; XF, hidden, outline level and collapsed can be set
 * later, the last three starting as false, 0 and false.
 */
package com.tf.ccdoc;

/**
 * COLINFO: column span, width, XF and flags.
 */
public class ColumnFormat {
    private int firstCol;
    private int lastCol;
    private short width;
    private short xfIndex;
    private boolean hidden;
    private byte outlineLevel;
    private boolean collapsed;

    public ColumnFormat(int firstCol, int lastCol, short width, short xf) {
        this.firstCol = firstCol;
        this.lastCol = lastCol;
        this.width = width;
        this.xfIndex = xf;
    }
    public int getFirstColumn() {
        return firstCol;
    }
    public int getLastColumn() {
        return lastCol;
    }
    public short getXfIndex() {
        return xfIndex;
    }
    public void setXfIndex(short xf) {
        this.xfIndex = xf;
    }
    public void setHidden(boolean b) {
        this.hidden = b;
    }
    public void setOutlineLevel(byte level) {
        this.outlineLevel = level;
    }
    public void setCollapsed(boolean b) {
        this.collapsed = b;
    }
}
