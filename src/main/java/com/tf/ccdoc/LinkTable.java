package com.tf.ccdoc;

/**
 * DATA (+ lookup). A supporting/external book: kind flags, sheet names, its external names and cached CRN values. One concept with SupBook and the removed ExternalBook.
 */
public class LinkTable extends BookEntry {
    private boolean internal;
    private boolean external;
    private boolean addIn;
    private boolean analysis;
    private ExternalReference externalReference;
    private String[] sheetNames;
    private int sheetCount;
    private WorkbookSource workbookSource;
    private ExternalNameList userNames;

    public LinkTable() {
    }
    public boolean isInternal() {
        return internal;
    }
    public boolean isExternal() {
        return external;
    }
    public boolean isAddIn() {
        return addIn;
    }
    public void setAddIn(boolean b) {
        this.addIn = b;
    }
    public void setAnalysis(boolean b) {
        this.analysis = b;
    }
    public void setExternalReference(ExternalReference ref) {
        this.externalReference = ref;
    }
    public int addSheetName(String name) {
        // TODO-GEN
        return 0;
    }
    public void setSheetNames(String[] names) {
        this.sheetNames = names;
    }
    public void setSheetCount(int count) {
        this.sheetCount = count;
    }
    public WorkbookSource getWorkbookSource() {
        return workbookSource;
    }
    public ExternalNameList getUserNames() {
        return userNames;
    }
    public void setCrnRecords(CrnRecord[] records, int sheetIndex) {
        // TODO-GEN
    }
    public void setSheet(int sheetIndex, Sheet cache) {
        // TODO-GEN
    }
}
