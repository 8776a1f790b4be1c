/*
 * Holds three run arrays, each null until its setter runs; the arrays are kept as passed, so later
 * changes to them show through.
 */
package com.tf.ccdoc;

/**
 * Left / centre / right sections of a header or footer.
 */
public class HeaderFooterText {
    private TextRun[] left;
    private TextRun[] center;
    private TextRun[] right;

    public void setLeft(TextRun[] runs) {
        this.left = runs;
    }
    public void setCenter(TextRun[] runs) {
        this.center = runs;
    }
    public void setRight(TextRun[] runs) {
        this.right = runs;
    }
    public TextRun[] getLeft() {
        return left;
    }
    public TextRun[] getCenter() {
        return center;
    }
    public TextRun[] getRight() {
        return right;
    }
}
