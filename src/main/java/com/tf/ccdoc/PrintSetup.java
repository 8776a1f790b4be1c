/*
 * Collects a sheet's page setup as plain fields that callers fill one setter at a time; only the
 * left margin and the landscape flag can be read back. No setter checks ranges or how values
 * relate, so a fit width can be stored while fitToPage is false, and a paper size can be set that
 * is not in PAPER_SIZES. Every number starts at zero and every flag at false until it is set.
 */
package com.tf.ccdoc;

/**
 * Page setup of a sheet.
 */
public class PrintSetup {
    private boolean printGridlines;
    private boolean printHeadings;
    private boolean centerHorizontally;
    private boolean centerVertically;
    /**
     * The six margins are stored exactly as passed, with no unit conversion, and stay 0.0 when
     * never set.
     */
    private double leftMargin;
    private double rightMargin;
    private double topMargin;
    private double bottomMargin;
    private double headerMargin;
    private double footerMargin;
    /**
     * fitToPage is kept apart from fitWidth and fitHeight; the two counts are stored even while
     * the flag is false.
     */
    private boolean fitToPage;
    private short fitWidth;
    private short fitHeight;
    private boolean leftToRight;
    private boolean printerSettingsValid;
    /**
     * A short id taken unchecked by setPaperSize, while the PaperSize entries hold byte ids; an id
     * such as 300 set here has no byte counterpart among them.
     */
    private short paperSize;
    private boolean landscape;
    /**
     * Percent as passed; it stays 0 until setScale is called.
     */
    private short scale;
    private short horizontalResolution;
    private short verticalResolution;
    private short copies;
    private boolean blackAndWhite;
    private boolean draft;
    private short firstPageNumber;
    /**
     * Both modes are kept as raw short codes, with no check on their values.
     */
    private short commentsMode;
    private short errorsMode;

    /** Letter, tabloid, legal, executive, A3, A4, A5, B4, B5. */
    public static final PaperSize[] PAPER_SIZES = {
        new PaperSize(1), new PaperSize(3), new PaperSize(5), new PaperSize(7), new PaperSize(8),
        new PaperSize(9), new PaperSize(11), new PaperSize(12), new PaperSize(13),
    };
    /**
     * Setters only assign; none rejects input or returns the previous value.
     */
    public void setPrintGridlines(boolean b) {
        this.printGridlines = b;
    }
    public void setPrintHeadings(boolean b) {
        this.printHeadings = b;
    }
    public void setCenterHorizontally(boolean b) {
        this.centerHorizontally = b;
    }
    public void setCenterVertically(boolean b) {
        this.centerVertically = b;
    }
    public void setLeftMargin(double m) {
        this.leftMargin = m;
    }
    public double getLeftMargin() {
        return leftMargin;
    }
    public void setRightMargin(double m) {
        this.rightMargin = m;
    }
    public void setTopMargin(double m) {
        this.topMargin = m;
    }
    public void setBottomMargin(double m) {
        this.bottomMargin = m;
    }
    public void setHeaderMargin(double m) {
        this.headerMargin = m;
    }
    public void setFooterMargin(double m) {
        this.footerMargin = m;
    }
    public void setFitToPage(boolean b) {
        this.fitToPage = b;
    }
    public void setFitWidth(short n) {
        this.fitWidth = n;
    }
    public void setFitHeight(short n) {
        this.fitHeight = n;
    }
    public void setLeftToRight(boolean b) {
        this.leftToRight = b;
    }
    public void setPrinterSettingsValid(boolean b) {
        this.printerSettingsValid = b;
    }
    public void setPaperSize(short id) {
        this.paperSize = id;
    }
    public void setLandscape(boolean b) {
        this.landscape = b;
    }
    public boolean isLandscape() {
        return landscape;
    }
    public void setScale(short percent) {
        this.scale = percent;
    }
    public void setHorizontalResolution(short dpi) {
        this.horizontalResolution = dpi;
    }
    public void setVerticalResolution(short dpi) {
        this.verticalResolution = dpi;
    }
    public void setCopies(short n) {
        this.copies = n;
    }
    public void setBlackAndWhite(boolean b) {
        this.blackAndWhite = b;
    }
    public void setDraft(boolean b) {
        this.draft = b;
    }
    public void setFirstPageNumber(short n) {
        this.firstPageNumber = n;
    }
    public void setCommentsMode(short mode) {
        this.commentsMode = mode;
    }
    public void setErrorsMode(short mode) {
        this.errorsMode = mode;
    }
}
