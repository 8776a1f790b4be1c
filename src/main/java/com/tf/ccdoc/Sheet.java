package com.tf.ccdoc;

import com.tf.drawing.DrawingObject;
import com.tf.drawing.ShapeList;
import com.tf.drawing.Solver;
import com.tf.xcom.ccformat.format.CellFormat;
import java.util.List;

/**
 * LOGIC (the sheet model; the one concrete sheet class). Document members delegate to getBook(). Cell setters take a model XF index (already mapped by XfMapper.mapXf).
 */
public class Sheet implements Document, SheetDocument {
    private Workbook book;
    private int index;
    private BookTable bookTable;
    private ExternSheetTable externSheetTable;
    private boolean hasExternalLinks;
    private DocumentStyles styles;
    private HeaderFooter headerFooter;
    private int lastShapeId;
    private int shapeCount;
    private ShapeList shapeList;
    private Solver solver;
    private String name;
    private String codeName;
    private byte status;
    private byte sheetType;
    private byte tabColor;
    private com.tf.chartview.ChartView chart;
    private CellTable cellTable;
    private int objectCount;
    private ColumnDefaults columns;
    private MergedRegions mergedRegions;
    private int firstRow;
    private int lastRow;
    private int usedRowCount;
    private short defaultRowHeight;
    private boolean defaultRowHeightUnsynced;
    private boolean defaultRowsHidden;
    private List notes;
    private List conditionalFormats;
    private EmbeddedObjects embeddedObjects;
    private PageBreaks horizontalPageBreaks;
    private PageBreaks verticalPageBreaks;
    private PrintSetup printSetup;
    private WindowOptions windowOptions;
    private SheetProtection protection;
    private Selection selection;
    private short activePane;
    private boolean frozenLayout;
    private int frozenColumnCount;
    private int frozenRowCount;
    private int splitColumn;
    private int splitRow;
    private int paneTopRow;
    private int paneLeftColumn;
    private byte gridlineColor;
    private int topVisibleRow;
    private int leftVisibleColumn;
    private boolean showFormulas;
    private boolean showGridlines;
    private boolean showHeaders;
    private boolean showZeros;
    private boolean defaultGridColor;
    private boolean rightToLeft;
    private boolean showOutlineSymbols;
    private boolean freezeWithoutSplit;
    private boolean paged;
    private boolean pageBreakPreview;

    public Sheet(Workbook book, int index) {
        this.book = book;
        this.index = index;
    }
    public Workbook getBook() {
        return book;
    }
    public BookTable getBookTable() {
        return bookTable;
    }
    public ExternSheetTable getExternSheetTable() {
        return externSheetTable;
    }
    public void setHasExternalLinks(boolean links) {
        this.hasExternalLinks = links;
    }
    public DocumentStyles getStyles() {
        return styles;
    }
    public HeaderFooter getHeaderFooter() {
        return headerFooter;
    }
    public DrawingObject createShape(int shapeType, boolean child, boolean anchored) {
        // TODO-GEN
        return null;
    }
    public void setLastShapeId(int id) {
        this.lastShapeId = id;
    }
    public int getLastShapeId() {
        return lastShapeId;
    }
    public int getShapeCount() {
        return shapeCount;
    }
    public ShapeList getShapeList() {
        return shapeList;
    }
    public Solver getSolver() {
        return solver;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setCodeName(String name) {
        this.codeName = name;
    }
    public byte getStatus() {
        return status;
    }
    public void setStatus(byte status) {
        this.status = status;
    }
    public byte getSheetType() {
        return sheetType;
    }
    public void setSheetType(byte type) {
        this.sheetType = type;
    }
    public void setTabColor(byte color) {
        this.tabColor = color;
    }
    public void setChart(com.tf.chartview.ChartView chart) {
        this.chart = chart;
    }
    public void setCellStyle(int row, int col, short xf) {
        // TODO-GEN
    }
    public void setIntCell(int row, int col, int sstIndex, short xf) {
        // TODO-GEN
    }
    public void setStringCell(int row, int col, String text, short xf) {
        // TODO-GEN
    }
    public void setNumberCell(int row, int col, double value, short xf) {
        // TODO-GEN
    }
    public void setBooleanCell(int row, int col, boolean value, short xf) {
        // TODO-GEN
    }
    public void setErrorCell(int row, int col, byte error, short xf) {
        // TODO-GEN
    }
    public void setFormulaCell(int row, int col, long resultBits, short xf) {
        // TODO-GEN
    }
    public long getFormulaValue(int row, int col) {
        // TODO-GEN
        return 0;
    }
    public CellFormat getCellFormat(int row, int col) {
        // TODO-GEN
        return null;
    }
    public boolean hasCell(int row, int col) {
        // TODO-GEN
        return false;
    }
    public CellTable getCellTable() {
        return cellTable;
    }
    public int getObjectCount() {
        return objectCount;
    }
    public RowFormat getRow(int row) {
        // TODO-GEN
        return null;
    }
    public void setRow(int row, RowFormat format) {
        // TODO-GEN
    }
    public ColumnDefaults getColumns() {
        return columns;
    }
    public MergedRegions getMergedRegions() {
        return mergedRegions;
    }
    public int getFirstRow() {
        return firstRow;
    }
    public int getLastRow() {
        return lastRow;
    }
    public int getUsedRowCount() {
        return usedRowCount;
    }
    public void setRowRange(int firstRow, int lastRow) {
        // TODO-GEN
    }
    public void setDefaultRowHeight(short height) {
        this.defaultRowHeight = height;
    }
    public void setDefaultRowHeightUnsynced(boolean b) {
        this.defaultRowHeightUnsynced = b;
    }
    public void setDefaultRowsHidden(boolean b) {
        this.defaultRowsHidden = b;
    }
    public List getNotes() {
        return notes;
    }
    public List getConditionalFormats() {
        return conditionalFormats;
    }
    public EmbeddedObjects getEmbeddedObjects() {
        return embeddedObjects;
    }
    public PageBreaks getHorizontalPageBreaks() {
        return horizontalPageBreaks;
    }
    public PageBreaks getVerticalPageBreaks() {
        return verticalPageBreaks;
    }
    public PrintSetup getPrintSetup() {
        return printSetup;
    }
    public WindowOptions getWindowOptions() {
        return windowOptions;
    }
    public SheetProtection getProtection() {
        return protection;
    }
    public Selection getSelection() {
        return selection;
    }
    public void setSelection(Selection selection) {
        this.selection = selection;
    }
    public short getActivePane() {
        return activePane;
    }
    public void setActivePane(short pane) {
        this.activePane = pane;
    }
    public boolean isFrozenLayout() {
        return frozenLayout;
    }
    public void setFrozenLayout(boolean frozen) {
        this.frozenLayout = frozen;
    }
    public int getFrozenColumnCount() {
        return frozenColumnCount;
    }
    public int getFrozenRowCount() {
        return frozenRowCount;
    }
    public void setSplitColumn(int col) {
        this.splitColumn = col;
    }
    public void setSplitRow(int row) {
        this.splitRow = row;
    }
    public void setPaneTopRow(int row) {
        this.paneTopRow = row;
    }
    public void setPaneLeftColumn(int col) {
        this.paneLeftColumn = col;
    }
    public void setZoom(int numerator, int denominator) {
        // TODO-GEN
    }
    public void setGridlineColor(byte color) {
        this.gridlineColor = color;
    }
    public void setTopVisibleRow(int row) {
        this.topVisibleRow = row;
    }
    public void setLeftVisibleColumn(int col) {
        this.leftVisibleColumn = col;
    }
    public void setShowFormulas(boolean b) {
        this.showFormulas = b;
    }
    public void setShowGridlines(boolean b) {
        this.showGridlines = b;
    }
    public void setShowHeaders(boolean b) {
        this.showHeaders = b;
    }
    public void setShowZeros(boolean b) {
        this.showZeros = b;
    }
    public void setDefaultGridColor(boolean b) {
        this.defaultGridColor = b;
    }
    public void setRightToLeft(boolean b) {
        this.rightToLeft = b;
    }
    public void setShowOutlineSymbols(boolean b) {
        this.showOutlineSymbols = b;
    }
    public void setFreezeWithoutSplit(boolean b) {
        this.freezeWithoutSplit = b;
    }
    public void setPaged(boolean b) {
        this.paged = b;
    }
    public void setPageBreakPreview(boolean b) {
        this.pageBreakPreview = b;
    }
}
