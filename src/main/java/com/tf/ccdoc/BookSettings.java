/*
 * Holds workbook-wide options as the reader sets them, one setter per field, each storing its
 * argument unchanged. A new instance starts with Java's zero values, so reset must run first for
 * its defaults to apply.
 */
package com.tf.ccdoc;

/**
 * Book-wide settings.
 */
public class BookSettings {
    private short hideObjects;
    private String userName;
    private boolean readOnlyRecommended;
    private boolean date1904;
    private boolean precisionAsDisplayed;
    private boolean showHorizontalScroll;
    private boolean showVerticalScroll;
    private boolean showTabs;
    private boolean iterationEnabled;
    private byte calcMode;
    private short iterationCount;
    private double maxChange;
    private boolean r1C1Mode;
    private boolean recalcBeforeSave;

    /**
     * Defaults before a file's own records arrive: scroll bars and tabs shown, calcMode 1, 100
     * iterations, maximum change 0.001, recalculation before save on, every other flag off and the
     * user name null. Calling it again discards every value set since.
     */
    public void reset() {
        hideObjects = 0;
        userName = null;
        readOnlyRecommended = false;
        date1904 = false;
        precisionAsDisplayed = false;
        showHorizontalScroll = true;
        showVerticalScroll = true;
        showTabs = true;
        iterationEnabled = false;
        calcMode = 1;
        iterationCount = 100;
        maxChange = 0.001;
        r1C1Mode = false;
        recalcBeforeSave = true;
    }
    public void setHideObjects(short mode) {
        this.hideObjects = mode;
    }
    public void setUserName(String name) {
        this.userName = name;
    }
    public void setReadOnlyRecommended(boolean b) {
        this.readOnlyRecommended = b;
    }
    public void setDate1904(boolean b) {
        this.date1904 = b;
    }
    public void setPrecisionAsDisplayed(boolean b) {
        this.precisionAsDisplayed = b;
    }
    public void setShowHorizontalScroll(boolean b) {
        this.showHorizontalScroll = b;
    }
    public void setShowVerticalScroll(boolean b) {
        this.showVerticalScroll = b;
    }
    public void setShowTabs(boolean b) {
        this.showTabs = b;
    }
    public void setIterationEnabled(boolean b) {
        this.iterationEnabled = b;
    }
    public void setCalcMode(byte mode) {
        this.calcMode = mode;
    }
    public void setIterationCount(short n) {
        this.iterationCount = n;
    }
    public void setMaxChange(double delta) {
        this.maxChange = delta;
    }
    public void setR1C1Mode(boolean b) {
        this.r1C1Mode = b;
    }
    public void setRecalcBeforeSave(boolean b) {
        this.recalcBeforeSave = b;
    }
}
