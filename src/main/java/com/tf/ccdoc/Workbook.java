/*
 * Owns the sheet list, defined names and every book-wide table, and hands sheets the shared pieces
 * they resolve against, such as the shared string table and the XF table. The constructor runs
 * reset, which builds fresh tables, so a new Workbook can be used at once; initialize then
 * supplies a default font 0 when none was loaded. Cell writes through setCellValue go to whichever
 * sheet activeTab names. Shape ids and drawings are gathered across sheets on request rather than
 * stored.
 */
package com.tf.ccdoc;

import com.tf.drawing.SheetContainer;
import com.tf.ole.property.DocumentSummaryInformation;
import com.tf.ole.property.SummaryInformation;
import com.tf.xcom.ccformat.format.FontFormat;
import com.tf.xcom.ccformat.format.FontTable;
import com.tf.xcom.ccformat.format.XfTable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The book: its sheets, settings and book-wide tables. Implements the book-side interfaces
 * (Document, CalcDocument, SheetContainer, SheetModel).
 */
public class Workbook implements Document, CalcDocument, com.tf.drawing.SheetContainer, SheetModel {
    private BookSettings settings;
    private NumberFormats numberFormats;
    private FontTable fontTable;
    private XfTable xfTable;
    private Palette palette;
    private SummaryInformation summaryInformation;
    private DocumentSummaryInformation documentSummaryInformation;
    private boolean windowsProtected;
    private boolean structureProtected;
    private boolean revisionProtected;
    private int passwordHash;
    private boolean backup;
    private boolean usesSelfs;
    private int firstVisibleTab;
    private int activeTab;
    /**
     * Handed out live by getEmbeddedStorages, and replaced with an empty HashMap on every reset.
     */
    private Map embeddedStorages;
    private ImageStore images;
    private SharedStringTable sharedStrings;
    private ExternalNameList externalNames;
    private ExternalNameList internalNames;
    private ExternSheetTable externSheetTable;
    private BookTable bookTable;
    private boolean hasExternalLinks;
    private int mode;
    private int drawingCount;

    /**
     * These three are created by field initializers, which run before the constructor body, so
     * reset can clear them on its first call.
     */
    private ArrayList sheets = new ArrayList();
    private ArrayList names = new ArrayList();
    private HashMap interned = new HashMap();

    public Workbook() {
        reset();
    }

    public int getSheetCount() {
        return sheets.size();
    }

    public List getNames() {
        return names;
    }
    public void initialize() {
        // Only fills an empty font slot 0, so a font already loaded there is kept; this relies on
        // reset having created fontTable.
        if (fontTable.getEntry(0) == null) {
            fontTable.setEntry(0, new FontFormat("Arial", 10, (byte) 0, false, false, (byte) 0, false, false, false));
        }
    }
    /**
     * Drops the sheets, names, interned strings and all tables, and sets both tab indexes back to
     * 0. mode, drawingCount, the protection and password fields, summary information and
     * hasExternalLinks keep their values.
     */
    public void reset() {
        sheets.clear();
        names.clear();
        interned.clear();
        settings = new BookSettings();
        numberFormats = new NumberFormats();
        fontTable = new FontTable();
        xfTable = new XfTable();
        palette = new Palette();
        embeddedStorages = new HashMap();
        images = new ImageStore();
        sharedStrings = new SharedStringTable();
        externalNames = new ExternalNameList();
        internalNames = new ExternalNameList();
        externSheetTable = new ExternSheetTable();
        bookTable = new BookTable();
        activeTab = 0;
        firstVisibleTab = 0;
    }
    public BookSettings getSettings() {
        return settings;
    }
    public Sheet getSheet(int index) {
        return (Sheet) sheets.get(index);
    }
    /**
     * index must be from 0 to getSheetCount(), or ArrayList throws; later sheets move up one place
     * in the list.
     */
    public void addSheet(int index, String name) {
        Sheet sheet = new Sheet(this, index);
        sheet.setName(name);
        sheets.add(index, sheet);
    }
    public void addSheet(String name) {
        // Appends the sheet, giving it the current sheet count as its index.
        addSheet(sheets.size(), name);
    }
    public void setCellValue(int row, int column, Object value, short xf) {
        // activeTab must name an existing sheet, or getSheet throws; after reset it is 0, the
        // first sheet.
        Sheet sheet = getSheet(activeTab);
        if (value instanceof Double) {
            sheet.setNumberCell(row, column, ((Double) value).doubleValue(), xf);
        } else if (value instanceof Boolean) {
            sheet.setBooleanCell(row, column, ((Boolean) value).booleanValue(), xf);
        } else {
            // Any other value, null included, is written as text through String.valueOf, so null
            // becomes "null"; the text is interned first.
            sheet.setStringCell(row, column, internString(String.valueOf(value)), xf);
        }
    }
    public int getDocumentType() {
        // Mode 1 maps to document type 1; every other mode, including the default 0, maps to 3.
        return mode == 1 ? 1 : 3;
    }
    public NumberFormats getNumberFormats() {
        return numberFormats;
    }
    public FontTable getFontTable() {
        return fontTable;
    }
    public XfTable getXfTable() {
        return xfTable;
    }
    public Palette getPalette() {
        return palette;
    }
    public void addName(DefinedName name) {
        names.add(name);
    }
    public SummaryInformation getSummaryInformation() {
        return summaryInformation;
    }
    public void setSummaryInformation(SummaryInformation info) {
        this.summaryInformation = info;
    }
    public void setDocumentSummaryInformation(DocumentSummaryInformation info) {
        this.documentSummaryInformation = info;
    }
    public void setWindowsProtected(boolean b) {
        this.windowsProtected = b;
    }
    public void setStructureProtected(boolean b) {
        this.structureProtected = b;
    }
    public void setRevisionProtected(boolean b) {
        this.revisionProtected = b;
    }
    public void setPasswordHash(int hash) {
        this.passwordHash = hash;
    }
    public void setBackup(boolean b) {
        this.backup = b;
    }
    public void setUsesSelfs(boolean b) {
        this.usesSelfs = b;
    }
    public void setFirstVisibleTab(int tab) {
        this.firstVisibleTab = tab;
    }
    public void setActiveTab(int tab) {
        this.activeTab = tab;
    }
    public Map getEmbeddedStorages() {
        return embeddedStorages;
    }
    public ImageStore getImages() {
        return images;
    }
    public String internString(String s) {
        // A HashMap from each string to itself, so equal strings return the first instance stored:
        // interning "A" twice yields the same reference.
        String known = (String) interned.get(s);
        if (known == null) {
            interned.put(s, s);
            known = s;
        }
        return known;
    }
    public SharedStringTable getSharedStrings() {
        return sharedStrings;
    }
    public ExternalNameList getExternalNames() {
        return externalNames;
    }
    public ExternalNameList getInternalNames() {
        return internalNames;
    }
    public ExternSheetTable getExternSheetTable() {
        return externSheetTable;
    }
    public BookTable getBookTable() {
        return bookTable;
    }
    public void setHasExternalLinks(boolean links) {
        this.hasExternalLinks = links;
    }
    public Workbook getDocument() {
        return this;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
    public Object parseValue(String text) {
        try {
            // Trims before parsing, so " 12 " gives Double 12.0. On a parse failure the original
            // untrimmed text is returned, and a null text throws NullPointerException from trim.
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return text;
        }
    }
    public void setDrawingCount(int count) {
        this.drawingCount = count;
    }
    public int getDrawingCount() {
        return drawingCount;
    }
    public int getMaxShapeId() {
        // Starts at 0, so a book with no sheets, or with only ids below 0, reports 0.
        int max = 0;
        for (int i = 0; i < sheets.size(); i++) {
            max = Math.max(max, getSheet(i).getLastShapeId());
        }
        return max;
    }
    public com.tf.drawing.SheetContext getDrawing(int index) {
        // Each Sheet serves as the drawing context for its own index.
        return getSheet(index);
    }
}
