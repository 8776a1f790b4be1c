package com.tf.ccdoc;

/**
 * One entry of the book table (a supporting book). The own document (internal) and the name lists of
 * ptgNameX (external, local) are kinds without a path: entries of the same such kind are equal, so that
 * BookTable.addOrFind reuses them. A book with a path (an external workbook, SUPBOOK / EXTERNSHEET) is equal
 * only to itself.
 */
public class BookEntry {
    protected boolean internal;
    protected boolean external;
    private boolean local;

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
    /** whether the entry is another workbook file, not the own document */
    public boolean isLinked() {
        return !internal && !external && !local;
    }

    /**
     * One bit per flag, so an entry with several flags matches only the same combination.
     */
    private int kind() {
        return (internal ? 1 : 0) | (external ? 2 : 0) | (local ? 4 : 0);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BookEntry)) {
            return false;
        }
        int kind = kind();
        // Kind 0, a book with a path, equals only itself, so each such book keeps its own index.
        return kind != 0 && kind == ((BookEntry) o).kind();
    }

    public int hashCode() {
        int kind = kind();
        // Matches equals: the same kind gives the same hash, and kind 0 falls back to identity.
        return kind != 0 ? kind : System.identityHashCode(this);
    }
}
