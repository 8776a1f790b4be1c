/*
 * Eight independent flags that start false and can only be written; no getter reads them back.
 */
package com.tf.ccdoc;

/**
 * WSBOOL flags.
 */
public class WindowOptions {
    private boolean showAutoBreaks;
    private boolean dialogSheet;
    private boolean applyStyles;
    private boolean rowSumsBelow;
    private boolean columnSumsRight;
    /**
     * Separate from Sheet's own showOutlineSymbols field; setting one leaves the other unchanged.
     */
    private boolean showOutlineSymbols;
    private boolean alternateExpressionEval;
    private boolean alternateFormulaEntry;

    /**
     * Each setter assigns only its own flag, so the calls may come in any order.
     */
    public void setShowAutoBreaks(boolean b) {
        this.showAutoBreaks = b;
    }
    public void setDialogSheet(boolean b) {
        this.dialogSheet = b;
    }
    public void setApplyStyles(boolean b) {
        this.applyStyles = b;
    }
    public void setRowSumsBelow(boolean b) {
        this.rowSumsBelow = b;
    }
    public void setColumnSumsRight(boolean b) {
        this.columnSumsRight = b;
    }
    public void setShowOutlineSymbols(boolean b) {
        this.showOutlineSymbols = b;
    }
    public void setAlternateExpressionEval(boolean b) {
        this.alternateExpressionEval = b;
    }
    public void setAlternateFormulaEntry(boolean b) {
        this.alternateFormulaEntry = b;
    }
}
