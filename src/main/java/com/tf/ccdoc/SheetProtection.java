/*
 * Write-only holder of sheet protection; setPassword stores the string and its hashed flag in one
 * call, so the two always stay paired.
 */
package com.tf.ccdoc;

/**
 * Sheet protection.
 */
public class SheetProtection {
    private boolean sheetProtected;
    private int options;
    private String password;
    private boolean hashed;

    public void setProtected(boolean b) {
        this.sheetProtected = b;
    }
    public void setOptions(int options) {
        this.options = options;
    }
    public void setPassword(String hash, boolean hashed) {
        this.password = hash;
        this.hashed = hashed;
    }
}
