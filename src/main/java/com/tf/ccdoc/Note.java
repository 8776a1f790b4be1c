package com.tf.ccdoc;

/**
 * A cell comment (NOTE); its text comes from the TXO of object id.
 */
public class Note {
    private short objectId;
    private int row;
    private int col;
    private String author;
    private boolean shown;

    /**
     * Holds no text, only objectId; shown stays false until setShown is called.
     */
    public Note(short objectId, int row, int col, String author) {
        this.objectId = objectId;
        this.row = row;
        this.col = col;
        this.author = author;
    }
    public void setShown(boolean b) {
        this.shown = b;
    }
}
