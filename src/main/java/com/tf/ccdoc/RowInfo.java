/*
 * Mutable holder of one row's record attributes, filled through setters; only the XF index can be
 * read back, and no value is validated.
 */
package com.tf.ccdoc;

/**
 * ROW record attributes.
 */
public class RowInfo {
    private short xfIndex;
    /**
     * Height as passed; it stays 0 until setHeight is called, and no default is put in its place.
     */
    private short height;
    private boolean hidden;
    /**
     * A byte, so any level from -128 to 127 is accepted.
     */
    private byte outlineLevel;
    private boolean collapsed;
    private boolean unsynced;
    private boolean formatted;
    private boolean thickTop;
    private boolean thickBottom;

    public short getXfIndex() {
        return xfIndex;
    }
    public void setXfIndex(short xf) {
        this.xfIndex = xf;
    }
    public void setHeight(short twips) {
        this.height = twips;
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
    public void setUnsynced(boolean b) {
        this.unsynced = b;
    }
    public void setFormatted(boolean b) {
        this.formatted = b;
    }
    public void setThickTop(boolean b) {
        this.thickTop = b;
    }
    public void setThickBottom(boolean b) {
        this.thickBottom = b;
    }
}
