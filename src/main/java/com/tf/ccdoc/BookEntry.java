package com.tf.ccdoc;

/**
 * DATA. One entry of the book table (a supporting book). equals() by kind/path so BookTable.addOrFind can reuse entries.
 */
public class BookEntry {
    private boolean internal;
    private boolean external;
    private boolean local;
    private boolean linked;

    public BookEntry() {
    }
    public void setInternal(boolean b) {
        this.internal = b;
    }
    public void setExternal(boolean b) {
        this.external = b;
    }
    public void setLocal(boolean b) {
        this.local = b;
    }
    public boolean isLinked() {
        return linked;
    }
}
