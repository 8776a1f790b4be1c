package com.tf.ccdoc;

import com.tf.drawing.SheetContainer;
import com.tf.ole.property.DocumentSummaryInformation;
import com.tf.ole.property.SummaryInformation;
import com.tf.xcom.ccformat.format.FontTable;
import com.tf.xcom.ccformat.format.XfTable;
import java.util.Map;

/**
 * SheetContainer, SheetModel. LOGIC (the book model; the one concrete book class). Implements every book-side interface name the fragment uses, so that the casts SheetContainer -> SheetModel and the calls through Document / CalcDocument work at run time.
 */
public class Workbook implements Document, CalcDocument, com.tf.drawing.SheetContainer, SheetModel {
    private BookSettings settings;
    private int documentType;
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
    private Map embeddedStorages;
    private ImageStore images;
    private SharedStringTable sharedStrings;
    private ExternalNameList externalNames;
    private ExternalNameList internalNames;
    private ExternSheetTable externSheetTable;
    private BookTable bookTable;
    private boolean hasExternalLinks;
    private Workbook document;
    private int mode;
    private int drawingCount;
    private int maxShapeId;

    public Workbook() {
    }
    public void initialize() {
        // TODO-GEN
    }
    public void reset() {
        // TODO-GEN
    }
    public BookSettings getSettings() {
        return settings;
    }
    public Sheet getSheet(int index) {
        // TODO-GEN
        return null;
    }
    public void addSheet(int index, String name) {
        // TODO-GEN
    }
    public void addSheet(String name) {
        // TODO-GEN
    }
    public void setCellValue(int row, int column, Object value, short xf) {
        // TODO-GEN
    }
    public int getDocumentType() {
        return documentType;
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
        // TODO-GEN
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
        // TODO-GEN
        return null;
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
        return document;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
    public Object parseValue(String text) {
        // TODO-GEN
        return null;
    }
    public void setDrawingCount(int count) {
        this.drawingCount = count;
    }
    public int getDrawingCount() {
        return drawingCount;
    }
    public int getMaxShapeId() {
        return maxShapeId;
    }
    public com.tf.drawing.SheetContext getDrawing(int index) {
        // TODO-GEN
        return null;
    }
}
