/*
 * Describes one supporting book for the reader: its kind flags, sheet names, external names, and
 * per-sheet CRN values and cached sheets, both keyed by sheet index with a repeated index
 * replacing the earlier entry. Equality comes only from BookEntry's flags, so addIn and analysis
 * play no part in BookTable.addOrFind.
 */
package com.tf.ccdoc;

import java.util.HashMap;

/**
 * A supporting/external book: kind flags, sheet names, its external names and cached CRN values.
 */
public class LinkTable extends BookEntry {
    private boolean addIn;
    private boolean analysis;
    private ExternalReference externalReference;
    private String[] sheetNames;
    private int sheetCount;
    private ExternalNameList userNames = new ExternalNameList();
    private HashMap crnRecords = new HashMap();
    private HashMap cachedSheets = new HashMap();

    public LinkTable() {
    }
    public boolean isInternal() {
        return internal;
    }
    public boolean isExternal() {
        // True when the external flag is set, or when neither internal nor addIn is: a LinkTable
        // with no flags set counts as external.
        return external || !internal && !addIn;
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
    /**
     * Copies into an array one longer on each call and returns the new name's index, so the third
     * name added returns 2.
     */
    public int addSheetName(String name) {
        String[] names = new String[sheetNames == null ? 1 : sheetNames.length + 1];
        if (sheetNames != null) {
            System.arraycopy(sheetNames, 0, names, 0, sheetNames.length);
        }
        names[names.length - 1] = name;
        sheetNames = names;
        return names.length - 1;
    }
    public void setSheetNames(String[] names) {
        this.sheetNames = names;
    }
    public void setSheetCount(int count) {
        this.sheetCount = count;
    }
    public WorkbookSource getWorkbookSource() {
        return new WorkbookSource(externalReference == null ? null : externalReference.getPath());
    }
    public ExternalNameList getUserNames() {
        return userNames;
    }
    public void setCrnRecords(CrnRecord[] records, int sheetIndex) {
        crnRecords.put(new Integer(sheetIndex), records);
    }
    public void setSheet(int sheetIndex, Sheet cache) {
        cachedSheets.put(new Integer(sheetIndex), cache);
    }
}
