/*
 * Holds the encoded name from the constructor and a path that stays null until setPath;
 * LinkTable.getWorkbookSource reads that path.
 */
package com.tf.ccdoc;

/**
 * BIFF5 EXTERNSHEET encoded name ("[path]sheet").
 */
public class ExternalReference {
    private String name;
    private String path;

    public ExternalReference(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }
}
