/*
 * Holds one sheet's cells, row records, shapes, and view and print state, and resolves cell values
 * against the owning book. Every cell write goes through setCell. It stores the value and XF in
 * the CellTable, registers the column on a RowFormat created on first use, and widens the first
 * and last used rows. getCellValue turns the stored forms back into user values: Integer entries
 * are looked up in the book's shared string table, and Long entries are decoded as a formula's
 * cached result. Most other members are plain fields, or they hand out the sheet's own helper
 * objects, which callers change in place.
 */
package com.tf.ccdoc;

import com.tf.drawing.DrawingObject;
import com.tf.drawing.ShapeList;
import com.tf.drawing.Solver;
import com.tf.xcom.ccformat.format.CellFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A sheet of the book. Document members delegate to getBook(). Cell setters take a model XF index
 * (already mapped by XfMapper.mapXf).
 */
public class Sheet implements Document, SheetDocument {
    /**
     * The owning book; shared strings, the XF table and the book-wide tables are all read through
     * it.
     */
    private Workbook book;
    private int index;
    private DocumentStyles styles;
    private HeaderFooter headerFooter = new HeaderFooter();
    /**
     * Highest shape id recorded for this sheet; Workbook.getMaxShapeId takes the largest of these
     * across all sheets.
     */
    private int lastShapeId;
    private ShapeList shapeList = new ShapeList();
    private Solver solver = new Solver();
    private String name;
    private String codeName;
    private byte status;
    private byte sheetType;
    private byte tabColor;
    private com.tf.chartview.ChartView chart;
    private CellTable cellTable = new CellTable();
    private ColumnDefaults columns = new ColumnDefaults();
    private MergedRegions mergedRegions = new MergedRegions();
    /**
     * Used-row bounds kept by setCell; they only have meaning while the cell table is non-empty,
     * and setRowRange can overwrite them directly.
     */
    private int firstRow;
    private int lastRow;
    private short defaultRowHeight;
    private boolean defaultRowHeightUnsynced;
    private boolean defaultRowsHidden;
    /**
     * Handed out as live lists; getObjectCount adds the number of notes to the shape count.
     */
    private List notes = new ArrayList();
    private List conditionalFormats = new ArrayList();
    private Hyperlinks hyperlinks = new Hyperlinks();
    private PageBreaks horizontalPageBreaks = new PageBreaks();
    private PageBreaks verticalPageBreaks = new PageBreaks();
    private PrintSetup printSetup = new PrintSetup();
    private WindowOptions windowOptions = new WindowOptions();
    private SheetProtection protection = new SheetProtection();
    /**
     * Replaced as a whole by setSelection; getSelection returns the live object.
     */
    private Selection selection = new Selection();
    private short activePane;
    private boolean frozenLayout;
    private int frozenColumnCount;
    private int frozenRowCount;
    private int splitColumn;
    private int splitRow;
    private int paneTopRow;
    private int paneLeftColumn;
    private byte gridlineColor;
    private int zoom = 100;
    /**
     * Maps a row number (boxed Integer) to its RowFormat, filled on first use by getRow.
     */
    private HashMap rows = new HashMap();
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
        this.styles = new DocumentStyles(book);
    }

    public int getIndex() {
        return index;
    }

    /** The value of a cell: Double, String, Boolean, Byte (error code), or a formula's cached value; null when empty. */
    public Object getCellValue(int row, int col) {
        // Integer entries are shared-string indexes stored by setSharedStringCell, not numbers;
        // setNumberCell stores Double.
        Object value = cellTable.getValue(row, col);
        if (value instanceof Integer) {
            // The index must name a filled SST slot; an unfilled slot is null, and getText then
            // throws.
            return book.getSharedStrings().getString(((Integer) value).intValue()).getText();
        } else if (value instanceof Long) {
            long bits = ((Long) value).longValue();
            // Cached results whose top 16 bits are not all ones are IEEE doubles: bits
            // 0x3FF0000000000000 give 1.0.
            if ((bits >>> 48) != 0xFFFF) {
                return new Double(Double.longBitsToDouble(bits));
            }
            // Otherwise byte 0 picks the kind and byte 2 holds the result. For example,
            // 0xFFFF000000010001 has type 1 and result 1, so it yields Boolean.TRUE. Type 2 yields
            // the result as an error Byte, and any other type yields an empty string.
            int type = (int) (bits & 0xFF);
            int result = (int) ((bits >> 16) & 0xFF);
            return type == 1 ? Boolean.valueOf(result != 0) : type == 2 ? new Byte((byte) result) : "";
        }
        // Double, String, Boolean, Byte and null entries are returned as stored.
        return value;
    }

    // a formula cell holds its cached result as the 8 bytes of the FORMULA record (a Long)
    private void setCell(int row, int col, Object value, short xf) {
        // Every cell setter, setCellStyle included, goes through here, so row tracking stays in
        // step with the table.
        cellTable.setCell(row, col, value, xf);
        // Creates the row's RowFormat if it is absent, and widens its column span to include col.
        getRow(row).addColumn(col);
        // When this is the table's only cell, both bounds reset to this row, so the starting zeros
        // do not count as used. After that the bounds only widen: cells at rows 5 then 2 give
        // first 2 and last 5.
        if (cellTable.getCellCount() == 1 || row < firstRow) {
            firstRow = row;
        }
        if (cellTable.getCellCount() == 1 || row > lastRow) {
            lastRow = row;
        }
    }
    public Workbook getBook() {
        return book;
    }
    public BookTable getBookTable() {
        return book.getBookTable();
    }
    public ExternSheetTable getExternSheetTable() {
        return book.getExternSheetTable();
    }
    public void setHasExternalLinks(boolean links) {
        book.setHasExternalLinks(links);
    }
    public DocumentStyles getStyles() {
        return styles;
    }
    public HeaderFooter getHeaderFooter() {
        return headerFooter;
    }
    /**
     * Type 201 gives a ChartShape, 75 gives a PictureShape, and any other type gives a plain
     * DrawingObject of that type.
     */
    public DrawingObject createShape(int shapeType, boolean child, boolean anchored) {
        if (shapeType == 201) {
            return new ChartShape();
        } else if (shapeType == 75) {
            return new PictureShape();
        }
        return new DrawingObject(shapeType);
    }
    public void setLastShapeId(int id) {
        this.lastShapeId = id;
    }
    public int getLastShapeId() {
        return lastShapeId;
    }
    public int getShapeCount() {
        return shapeList.size();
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
    /**
     * Stores the current value again (null for an empty cell) with the new XF; like any write, it
     * also registers the row and column.
     */
    public void setCellStyle(int row, int col, short xf) {
        setCell(row, col, cellTable.getValue(row, col), xf);
    }
    public void setSharedStringCell(int row, int col, int sstIndex, short xf) {
        setCell(row, col, new Integer(sstIndex), xf);
    }
    public void setStringCell(int row, int col, String text, short xf) {
        setCell(row, col, text, xf);
    }
    public void setNumberCell(int row, int col, double value, short xf) {
        setCell(row, col, new Double(value), xf);
    }
    public void setBooleanCell(int row, int col, boolean value, short xf) {
        setCell(row, col, Boolean.valueOf(value), xf);
    }
    public void setErrorCell(int row, int col, byte error, short xf) {
        setCell(row, col, new Byte(error), xf);
    }
    /**
     * resultBits is kept whole as a Long; getCellValue decodes it when the cell is read.
     */
    public void setFormulaCell(int row, int col, long resultBits, short xf) {
        setCell(row, col, new Long(resultBits), xf);
    }
    /**
     * Casts whatever the book's XF table holds at the cell's XF index, so that index must point at
     * a CellFormat entry.
     */
    public CellFormat getCellFormat(int row, int col) {
        return (CellFormat) book.getXfTable().getEntry(cellTable.getXfIndex(row, col));
    }
    public boolean hasCell(int row, int col) {
        return cellTable.hasCell(row, col);
    }
    public CellTable getCellTable() {
        return cellTable;
    }
    /**
     * Counts shapes plus notes; conditional formats and hyperlinks are not included.
     */
    public int getObjectCount() {
        return shapeList.size() + notes.size();
    }
    /**
     * Creates a RowFormat on first use and keeps it, so repeated calls for a row return the same
     * object.
     */
    public RowFormat getRow(int row) {
        RowFormat format = (RowFormat) rows.get(new Integer(row));
        if (format == null) {
            format = new RowFormat(row);
            rows.put(new Integer(row), format);
        }
        return format;
    }
    /**
     * Replaces any existing RowFormat for that row, including one that setCell created.
     */
    public void setRow(int row, RowFormat format) {
        rows.put(new Integer(row), format);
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
    /**
     * An empty table gives 0 whatever bounds are stored; rows 2 to 5 give 4.
     */
    public int getUsedRowCount() {
        return cellTable.getCellCount() == 0 ? 0 : lastRow - firstRow + 1;
    }
    /**
     * Overrides the bounds that setCell keeps; later cell writes still widen from these values.
     */
    public void setRowRange(int firstRow, int lastRow) {
        this.firstRow = firstRow;
        this.lastRow = lastRow;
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
    public Hyperlinks getHyperlinks() {
        return hyperlinks;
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
    /**
     * Integer percent of numerator over denominator, truncated: 3/4 gives 75 and 1/3 gives 33; a
     * zero denominator falls back to 100.
     */
    public void setZoom(int numerator, int denominator) {
        this.zoom = denominator == 0 ? 100 : numerator * 100 / denominator;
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
