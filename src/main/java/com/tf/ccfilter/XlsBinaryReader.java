/*
 * Reads a binary spreadsheet held in an OLE compound file into a com.tf.ccdoc.Workbook. setInput
 * or setInputStream must fill the raw bytes before load(). loadWorkbook then opens the compound
 * file, copies its summary property sets, and picks the "Workbook" stream, or the "Book" stream
 * with template mode switched on. readRecords dispatches the workbook-level records up to code 10
 * and finishLoad moves the collected formats, fonts, XFs and names into the document.
 * readAllSheets then reads one record run per sheet registered by readBoundSheet. Every handler,
 * and every record helper that receives this reader, shares the inherited cursor (data, position,
 * recordLength, recordCode), so each one must consume exactly the records it claims.
 */
package com.tf.ccfilter;

import com.tf.ccdoc.CellRange;
import com.tf.ccdoc.CellRectangle;
import com.tf.ccdoc.ChartContent;
import com.tf.ccdoc.ChartShape;
import com.tf.ccdoc.ConditionalFormat;
import com.tf.ccdoc.LinkTable;
import com.tf.ccdoc.PictureShape;
import com.tf.ccdoc.RichString;
import com.tf.ccdoc.RowFormat;
import com.tf.ccdoc.ShapeAnchor;
import com.tf.ccdoc.Sheet;
import com.tf.ccdoc.SheetConstants;
import com.tf.ccdoc.TextObject;
import com.tf.drawing.ImageReference;
import com.tf.io.XFUtil;
import com.tf.io.XFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class XlsBinaryReader extends StreamRecordReader implements ImportFilter, SheetConstants,
        com.tf.xcom.ccformat.format.FormatConstants, RecordConstants, com.tf.calcview.util.CalcConstants {

    public static final int TYPE_A = 0;
    public static final int TYPE_B = 1;

    /**
     * Target model, reset in initState and filled by every handler; getDocument and getWorkbook
     * hand the same object to the record helper classes.
     */
    protected com.tf.ccdoc.Workbook document;
    /**
     * Turns the raw XF numbers found in cell, row and column records into document style indexes;
     * initState rebuilds it with the current template flag.
     */
    protected XfMapper xfMapper;
    /**
     * Sheet that sheet-level handlers write into; selectSheet replaces it at the start of each
     * readSheet.
     */
    protected Sheet sheet;
    /**
     * Built against the whole document in initState, then rebuilt against each sheet in readSheet;
     * in template mode readExternalSheet feeds it the reference indexes collected so far.
     */
    protected FormulaParser formulaParser;

    /**
     * In template mode readObjectRecord creates and anchors it for class id 5 and readChartSheet
     * completes it; otherwise readChartSheet creates a fresh one and files it in chartMap.
     */
    protected ChartShape chartObject;
    /**
     * Picture created by readObjectRecord for class id 8 and waiting for its pixels; readImageData
     * attaches the next image and clears it, so image data arriving with no pending picture is not
     * attached to any shape.
     */
    private PictureShape drawingObject;

    protected com.tf.chartview.reader.ChartReader chartReader;

    private int cellRowBase;
    private int cellColBase;
    private int rowSpanCount;
    private int styleIndex;

    private int formulaCount;
    private int sheetCount;
    /**
     * minRow and maxRow are reset per sheet and, in readColumnFormat, widened to the lowest and
     * highest column bounds seen.
     */
    private int minRow;
    private int maxRow;
    /**
     * Object id from the last object record (low 10 bits), used as the key that ties a following
     * chart, text object or embedded-object record to the same drawing shape.
     */
    private int objectIndex;
    /**
     * Incremented before use, so the first image data record gets image index 1; it also counts
     * records whose image is not attached.
     */
    private int imageCounter;

    /**
     * Distinct integer codes for features the reader meets but does not import; created in
     * loadWorkbook and returned by getMessageCodes.
     */
    private Vector messageCodes;
    /**
     * DefinedName objects gathered by addDefinedName while workbook records are read; finishLoad
     * adds them to the document only after the style tables exist.
     */
    protected ArrayList definedNames;

    /**
     * Drawing bytes of the current sheet; null until the first drawing block, emptied again by
     * flushDrawings at the end of the sheet.
     */
    private ByteWriter drawingBuffer;
    /**
     * textObjectMap, chartMap and oleMap are keyed by Integer objectIndex, handed to
     * ShapeRecordConverter in flushDrawings, and replaced with empty maps after each flush so ids
     * from one sheet do not leak into the next.
     */
    private HashMap textObjectMap;
    private HashMap chartMap;
    private HashMap oleMap;
    /**
     * formatMap, fontMap and xfMap use decimal strings as keys; finishLoad, nextFreeIndex and
     * writeIndexedMap parse them back with Integer.parseInt, so a non-numeric key would throw
     * NumberFormatException.
     */
    private HashMap formatMap;
    private HashMap fontMap;
    private HashMap xfMap;
    /**
     * Restarted by each readExternCount; readExternalSheet appends to it in template mode, so
     * readExternCount has to come first.
     */
    private ArrayList sheetIndexes;

    /**
     * fontCounter and xfCounter are passed with post-increment, so the first font and the first XF
     * record each get index 0.
     */
    private int fontCounter;
    private int xfCounter;
    /**
     * Set when the compound file has no "Workbook" stream and "Book" is read instead; it switches
     * string encodings, field widths and record layouts throughout the reader.
     */
    private boolean isTemplate;
    /**
     * Charset for single-byte encoded strings; readCodePage replaces it, which affects only
     * strings read after that record.
     */
    private String charset = com.tf.common.i18n.CharsetUtil.getDefaultCharset();
    /**
     * Index of the last fully read sheet, assigned after readSheet returns; getProgress and
     * getCurrentSheetIndex report it.
     */
    private int currentSheetIndex;

    /**
     * Set by setInput or setInputStream; load throws IllegalStateException while it is null.
     */
    private byte[] fileBytes;
    /**
     * Parent directory of a plain file input, used as the base for relative external references;
     * it stays null for byte, zip or stream input.
     */
    private String sourcePath;
    /**
     * Opened in loadWorkbook and kept so attachEmbeddedStorage can look up embedded storages by
     * name after the streams are read.
     */
    private com.tf.ole.compound.CompoundStorage compoundFile;

    /**
     * Code of the previous sheet record; readDrawingContinue uses it to decide whether a continue
     * record extends the drawing data.
     */
    private int lastRecordCode;

    /**
     * Replaced by each readSupBook, or in template mode by readExternalSheet; readExternalCache
     * writes cached values into it and readExternName receives it.
     */
    private LinkTable linkTable;
    /**
     * Drawing group data assembled once by readDrawingGroup; flushDrawings passes it to the Escher
     * reader again for every sheet that has drawings.
     */
    private ByteArrayBuilder drawingGroupBuffer;

    /**
     * rowIndex, colIndex and xfIndex are set by readFormulaCell and read back by
     * readFormulaString, so a string result lands in the cell of the formula that precedes it.
     */
    protected int rowIndex;
    protected int colIndex;
    protected int xfIndex;
    protected long numberValue;
    private short systemCountry;


    /**
     * Only stores the target workbook; nothing is read until setInput (or setInputStream) and load
     * are called.
     */
    public XlsBinaryReader(com.tf.ccdoc.Workbook documentModel){
        compoundFile = null;
        document = documentModel;
    }


    /**
     * Wraps the whole parse and turns every failure into a FilterException whose first argument is
     * a numeric code and whose message comes from the Messages bundle, except
     * FilterAbortedException, which passes through unchanged.
     */
    private void loadWorkbook() throws IOException {
        // The message list starts empty on every load, and template mode is cleared before the
        // stream choice below decides it again.
        messageCodes = new Vector();
        isTemplate = false;
        
        try {

            // Property set 1 supplies the summary objects; if reading either one throws, empty
            // ones are installed so the document still gets both.
            compoundFile = com.tf.ole.compound.CompoundFileReader.open(fileBytes);

            com.tf.ole.property.PropertySetStorage oleDoc = (com.tf.ole.property.PropertySetStorage) compoundFile.getPropertySet(1);
            if (oleDoc != null && oleDoc != null) {
                com.tf.ole.property.SummaryInformation summary = null;
                com.tf.ole.property.DocumentSummaryInformation doc = null;
                try {
                    summary = oleDoc.getSummaryInformation();
                    doc = oleDoc.getDocumentSummaryInformation();
                } catch (Exception e) {
                    summary = new com.tf.ole.property.SummaryInformation();
                    doc = new com.tf.ole.property.DocumentSummaryInformation();
                }
                document.setSummaryInformation(summary);
                document.setDocumentSummaryInformation(doc);
            }
            com.tf.ole.compound.CompoundStream workbookStream = compoundFile.getStream("Workbook");
            
            // A "User Names" stream is not read; its presence only records message code 30.
            if (compoundFile.getStream("User Names") != null) {
                addMessageCode(30);
            }

            // Falling back to "Book" turns on template mode, which must be set before readStreams
            // because initState sizes the record buffer and builds the parsers from it.
            if (workbookStream == null) {
                workbookStream = compoundFile.getStream("Book");
                isTemplate = true;
            }
            // The inherited stream field is where readRecord pulls records from, so it must point
            // at the chosen stream before readStreams runs.
            stream = workbookStream;
            readStreams();
            workbookStream.close();
        } catch (com.tf.ole.compound.IncompatibleFormatException e) {
            e.printStackTrace();
            throw new com.tf.common.filter.FilterException(6, com.tf.calcview.ui.Messages.getString("ID_MSG_EARLIER_VERSION"));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            throw new com.tf.common.filter.FilterException(5, com.tf.calcview.ui.Messages.getString("ID_MSG_MEMORY"));
        } catch (com.tf.common.filter.FilterException e) {
            throw new com.tf.common.filter.FilterException(4, com.tf.calcview.ui.Messages.getString("ID_MSG_PASSWORD"));
        } catch (FilterAbortedException e){
            throw e;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new com.tf.common.filter.FilterException(0, com.tf.calcview.ui.Messages.getString("ID_MSG_UNSUPPORTED_DATA"));
        }

    }

    /**
     * Reports 0 before any sheet is registered, otherwise 9 plus a share of 90 by integer
     * division. With 4 sheets and currentSheetIndex 1 the result is 9 + 90*2/4 = 54; after the
     * last sheet (index 3) it is 99.
     */
    public final int getProgress() {
        int progress = sheetCount > 0 ? 9 : 0;
        if (progress > 0) {
            progress += 90 * (currentSheetIndex + 1) / sheetCount;
        }
        return progress;
    }

    /**
     * Keeps the list free of duplicates by Integer equality, so adding 46 twice stores it once;
     * messageCodes must already exist, which loadWorkbook ensures.
     */
    public final void addMessageCode(int messageCode) {
        Integer code = new Integer(messageCode);
        if (messageCodes.indexOf(code) == -1) {
            messageCodes.addElement(code);
        }
    }

    /**
     * Clears the document and every table collected during a previous load; it must run after the
     * template flag is known, because the record buffer size and the parser and mapper setup
     * depend on it.
     */
    private void initState() {

        document.reset();
        document.getSettings().reset();
        formulaParser = new FormulaParser(document, isTemplateMode());
        xfMapper = new XfMapper(isTemplateMode());
        xfCounter = 0;
        fontCounter = 0;
        sheetCount = 0;
        cellColBase = 0;
        styleIndex = 0;
        imageCounter = 0;

        // The inherited record buffer is sized per mode, so every record read afterwards must fit
        // the size chosen here.
        data = new byte[isTemplateMode() ? 2088 : 8228];
        definedNames = new ArrayList();
        textObjectMap = new HashMap();
        chartMap = new HashMap();
        oleMap = new HashMap();

        fontMap = new HashMap();
        formatMap = new HashMap();
        xfMap = new HashMap();
    }

    /**
     * Workbook records must finish first: finishLoad fills the font, XF and format tables and
     * readBoundSheet registers the sheets that readAllSheets iterates over.
     */
    private void readStreams() throws Throwable {
        readRecords();
        readAllSheets();
    }

    protected void onStart() {
    }

    /**
     * Each case reads from the current record; after a break the loop fetches the next record. A
     * case that already moved the cursor uses continue, so the record it stopped on is dispatched
     * next instead of being skipped.
     */
    private void readRecords() throws Throwable {
        initState();
        readFileHeader();
        // Record code 10 ends the workbook part; the first readRecord in readSheet then moves past
        // it.
        while (recordCode != 10) {
            switch (recordCode) {

            case 14:
                readPrecision();
                break;

            case 18:
                readBookProtect();
                break;

            case 19:
                readBookPassword();
                break;

            case 22:
                readExternCount(0);
                break;

            case 23:
                readExternalSheet(0);
                break;

            case 24:
                readDefinedName();
                break;

            case 25:
                readWindowProtect();
                break;

            case 34:
                readDate1904();
                break;

            case 35:
                readExternName(0);
                break;

            case 47:
                rejectPassword();
                break;

            case 49:
                readFontRecord();
                break;

            case 61:
                readWindowState();
                break;

            case 64:
                readBackup();
                break;

            case 66:
                readCodePage();
                break;

            case 89:
                // readExternalCache reads the cache records itself and may stop on an unrelated
                // record, which must still be dispatched.
                readExternalCache();
                continue;

            case 91:
                readFileSharing();
                break;

            case 92:
                readWriteAccess();
                break;

            case 133:
                readBoundSheet();
                break;

            case 140:
                readCountry();
                break;

            case 141:
                readHideObjects();
                break;

            case 146:
                readPalette();
                break;

            case 211:
                addMessageCode(32);
                break;

            case 213:
                addMessageCode(46);
                break;

            case 223:
                readSheetCodeName();
                break;

            case 224:
                readXfRecord();
                break;

            case 235:
                readDrawingGroup();
                break;

            case 252:
                readSstRecord();
                break;

            case 352:
                readUsesElfs();
                break;

            case 430:
                readSupBook();
                break;

            case 431:
                readRevisionProtect();
                break;

            case 444:
                readRevisionPassword();
                break;

            case 1054:
                readFormatRecord();
                break;

            // Codes without a case are passed over; readRecord discards their payload.
            default:

            }
            
            readRecord();

        }

        finishLoad();
    }
        
    /**
     * Returns one past the largest stored format index, but never less than 61. With keys "164"
     * and "165" it returns 166; with no keys it returns 61.
     */
    private int nextFreeIndex(Map formatMap) {
        int maxVal = 61;
        for (Iterator i = formatMap.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            int format = Integer.parseInt(key) + 1;

            if (maxVal < format) {
                maxVal = format;
            }
        }

        return maxVal;
    }

    /**
     * document.initialize runs before the next free format index and the table sizes are set; the
     * tables are sized by the map counts and then filled at the parsed indexes. Names are added
     * last, after the tables exist.
     */
    private void finishLoad() {
        // Computed before initialize so the next index reflects every format read from the file.
        int formatIndex = nextFreeIndex(formatMap);
        document.initialize();
        document.getNumberFormats().setNextIndex(formatIndex);

        int fontCount = fontMap.size();
        int xfCount = xfMap.size();

        com.tf.xcom.ccformat.format.FontTable fontTable = document.getFontTable();
        com.tf.xcom.ccformat.format.XfTable xfTable = document.getXfTable();

        fontTable.setSize(fontCount);
        xfTable.setSize(xfCount);

        writeFormats();
        writeIndexedMap(fontMap, fontTable);
        writeIndexedMap(xfMap, xfTable);

        addDefinedNames();
    }

    /**
     * Names are added in the order their records appeared.
     */
    protected void addDefinedNames() {
        for (int i = 0; i < definedNames.size(); i++) {
            com.tf.ccdoc.DefinedName definedName = (com.tf.ccdoc.DefinedName) definedNames.get(i);
            getDocument().addName(definedName);
        }
    }

    private void writeFormats() {
        for (Iterator i = formatMap.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            int index = Integer.parseInt(key);
            com.tf.xcom.format.NumberFormatPattern ifmt = (com.tf.xcom.format.NumberFormatPattern) formatMap.get(key);
            document.getNumberFormats().setFormat(index, ifmt);
        }
    }

    /**
     * The table type decides the cast: a FontTable receives FontEntry values, any other table
     * CellFormat values.
     */
    private void writeIndexedMap(Map map, com.tf.xcom.ccutil.IndexedTable fmt) {
        for (Iterator i = map.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            int index = Integer.parseInt(key);
            com.tf.xcom.ccutil.TableEntry rfmt = null;
            if (fmt instanceof com.tf.xcom.ccformat.format.FontTable) {
                rfmt = (com.tf.xcom.ccformat.format.FontEntry) map.get(key);
            } else {
                rfmt = (com.tf.xcom.ccformat.format.CellFormat) map.get(key);
            }
            fmt.setEntry(index, rfmt);
        }
    }

    /**
     * Only the value 1 sets the flag; any other value leaves the document setting as it was.
     * readBookProtect, readRevisionProtect and readBackup follow the same rule.
     */
    private void readWindowProtect() throws IOException {
        int protect = readUInt16();
        if (protect == 1) {
            document.setWindowsProtected(true);
        }
    }

    private void readBookProtect() throws IOException {
        int protect = readUInt16();
        if (protect == 1) {
            document.setStructureProtected(true);
        }
    }

    /**
     * The 16-bit hash is stored as read, without any check here.
     */
    private void readBookPassword() throws IOException {
        int hash = readUInt16();
        document.setPasswordHash(hash);
    }

    private void readRevisionProtect() throws IOException {
        if (readUInt16() == 1) {
            document.setRevisionProtected(true);
        }
    }

    /**
     * Writes the same document hash as readBookPassword, so whichever of the two records comes
     * later decides the stored value.
     */
    private void readRevisionPassword() throws IOException {
        int hash = readUInt16();
        document.setPasswordHash(hash);

    }

    private void readBackup() throws IOException {
        if (readUInt16() == 1) {
            document.setBackup(true);
        }
    }

    /**
     * The value is shifted left four bits before storing: 1 becomes 16 and 2 becomes 32.
     */
    private void readHideObjects() throws IOException {
        short state = (short) (readUInt16()<<4);
        document.getSettings().setHideObjects(state);
    }

    protected void selectSheet(int sheetIndex) {
        sheet = document.getSheet(sheetIndex);
    }

  
    /**
     * Sheets are read in registration order, each from the records that follow the previous
     * sheet's code 10.
     */
    private void readAllSheets() throws Throwable {
        if (com.tf.common.debug.DebugFlags.ENABLED) {
            System.out.print(sheetCount + " >> ");
        }
        for(int sheetIndex = 0; sheetIndex < sheetCount; ++sheetIndex) {
            readSheet(sheetIndex);
            // Updated after the sheet is read, so progress queried while a sheet is parsing
            // reflects the sheet before it.
            currentSheetIndex = sheetIndex;            
            if(com.tf.common.debug.DebugFlags.ENABLED){
                System.out.println(sheetIndex + " : " + document.getSheet(sheetIndex).getName());
            }
        }
    }
    
    /**
     * Per-sheet counters are reset and a formula parser bound to this sheet is created before the
     * sheet's first record is read.
     */
    private void readSheet(int sheetIndex) throws Throwable {
        minRow = 0;
        maxRow = 0;
        formulaCount = 0;
        cellRowBase = 0;
        rowSpanCount = 0;

        selectSheet(sheetIndex);
        formulaParser = new FormulaParser(sheet, isTemplateMode());
        readRecord();
        
        // A leading 2057 record is checked for a chart sheet; when readSheetBof returns true the
        // chart reader has consumed the sheet and nothing else, flushDrawings included, runs.
        if (recordCode == 2057) {
            if (readSheetBof())
                return;
        }

        // Seeded with 2057 so that a continue record right at the start of the sheet is accepted
        // by readDrawingContinue.
        lastRecordCode = 2057;
        while (recordCode != 10) {
                
            // module sheets are skipped record by record
            if (sheet.getStatus() == 48){
                readRecord();
                continue; 
            }

            switch (recordCode) {

            case 6:
                readFormulaCell();
                // readFormulaCell has already read the next record, which may be the string result
                // handled by readFormulaString.
                continue;

            case 12:
                readCalcCount();
                break;

            case 13:
                readCalculationMode();
                break;

            case 15:
                readRefMode();
                break;

            case 16:
                readIterationDelta();
                break;

            case 17:
                readIteration();
                break;

            case 18:
                readSheetProtect();
                break;

            case 19:
                readSheetPassword();
                break;

            case 20:
                readPageHeader();
                break;

            case 21:
                readPageFooter();
                break;

            case 22:
                readExternCount(1);
                break;

            case 23:
                readExternalSheet(1);
                break;

            case 26:
                readVerticalPageBreaks();
                break;

            case 27:
                readHorizontalPageBreaks();
                break;

            case 28:
                readNote();
                break;

            case 29:
                readSelection();
                break;

            case 35:
                readExternName(1);
                break;

            case 38:
                readMarginLeft();
                break;

            case 39:
                readMarginRight();
                break;

            case 40:
                readMarginTop();
                break;

            case 41:
                readMarginBottom();
                break;

            case 42:
                readPrintHeadings();
                break;

            case 43:
                readPrintGridlines();
                break;

            case 60:
                readDrawingContinue();
                break;

            case 65:
                readPane();
                break;

            case 80:
            case 82:
            case 437:
                addMessageCode(45);
                break;

            case 85:
                readDefaultColumnWidth();
                break;

            case 93:
                readObjectRecord();
                break;

            case 95:
                readSaveRecalc();
                break;

            case 99:
                readObjectProtect();
                break;

            case 125:
                readColumnFormat();
                break;

            case 127:
                readImageData();
                break;

            case 128:
                readOutlineGuts();
                break;

            case 129:
                readWindowFlags();
                break;

            case 131:
                readHorizontalCenter();
                break;

            case 132:
                readVerticalCenter();
                break;

            case 153:
                readStandardWidth();
                break;

            case 157:
            case 158:
                addMessageCode(41);
                break;

            case 160:
                readSheetZoom();
                break;

            case 161:
                readPageSetup();
                break;

            case 174:
            case 175:
                addMessageCode(31);
                break;

            case 176:
                addMessageCode(46);
                break;

            case 189:
                readMultiRkCells();
                break;

            case 190:
                readMultiBlankCells();
                break;

            case 205:
                readFlagEx();
                break;

            case 214:
                readRichTextCell();
                break;

            case 221:
                readScenarioProtect();
                break;

            case 229:
                readMergedRanges();
                break;

            case 233:
                readBitmap();
                // readBitmap stops on the first record that is not a continue, and that record
                // still needs dispatching.
                continue;

            case 236:
                readDrawingBlock();
                break;

            case 239:
                readPhoneticInfo();
                break;

            case 253:
                readSharedStringCell();
                break;

            case 425:
            case 426:
            case 427:
                addMessageCode(10);
                break;

            case 432:
                readConditionalFormat();
                // readConditionalFormat reads its rule records itself and leaves the cursor on the
                // last record it read.
                continue;

            case 434:
            case 446:
                addMessageCode(43);
                break;

            case 438:
                // Set here because continue skips the update at the bottom of the loop, and a
                // continue record after the text object must see 438.
                lastRecordCode = 438;
                readTextObject();
                // readTextObject reads its continue records and, when both were present, already
                // moves to the record after them.
                continue;

            case 440:
                readHyperlink();
                break;

            case 512:
                readSheetRange();
                break;

            case 513:
                readBlankCell();
                break;

            case 515:
                readNumberCell();
                break;

            case 516:
                readStringCell();
                break;

            case 517:
                readErrorCell();
                break;

            case 519:
                readFormulaString();
                break;

            case 520:
                readRowFormat();
                break;

            case 545:
                readArrayFormula();
                // readArrayFormula and readSharedFormula end with readRecord, so the loop
                // dispatches the record they moved to.
                continue;

            case 549:
                readDefaultRowHeight();
                break;

            case 566:
                addMessageCode(44);
                break;

            case 574:
                readSheetWindow();
                break;

            case 638:
                readRkCell();
                break;

            case 1212:
                readSharedFormula();
                continue;

            case 2057:
                readBofTail();
                break;

            case 2146:
                readTabColor();
                break;

            case 2151:
                readSheetProtection();
                break;

            default:
            }
            // Only records handled with break update lastRecordCode here.
            lastRecordCode = recordCode;
            readRecord();
        }
        // Shapes are built once all of the sheet's drawing, text, chart and embedded-object
        // records have been collected.
        flushDrawings();
    }



    /**
     * Does nothing when the sheet had no drawing block. Otherwise it parses the group data and
     * then the sheet's drawing through ShapeRecordConverter, which receives the three object maps;
     * drawingGroupBuffer must have been filled by readDrawingGroup.
     */
    private void flushDrawings() throws IOException {
        if (drawingBuffer != null) {
            com.tf.drawing.filter.EscherReader reader = new com.tf.drawing.filter.EscherReader(new ShapeRecordConverter(sheet, textObjectMap, chartMap, oleMap));
            reader.readGroup(drawingGroupBuffer.getBytes(), document);
            reader.readDrawing(drawingBuffer.getBytes(), sheet);
            drawingBuffer = null;
            chartMap = new HashMap();
            textObjectMap = new HashMap();
            oleMap = new HashMap();
        }
    }


    /**
     * The FilterException thrown here is caught in loadWorkbook and rethrown there with the same
     * code 4 and password message.
     */
    private void rejectPassword() throws Exception {
        throw new com.tf.common.filter.FilterException(4, com.tf.calcview.ui.Messages.getString("ID_MSG_PASSWORD"));
    }

    
    /**
     * Color i goes to palette slot FormatTables.COLOR_INDEXES[i], so the count read from the
     * record must not exceed that table's length. The palette is committed once, after all colors
     * are set.
     */
    private void readPalette() {
        int count = readUInt16();
        for (int i = 0; i < count; i++) {
            int color = readColor();
            document.getPalette().setColor((byte) FormatTables.COLOR_INDEXES[i], color);
        }
        document.getPalette().commit();
    }

    private void readWriteAccess() {
        // Template files store an 8-bit length and an encoded string; others a 16-bit length and a
        // Unicode string.
        String userName = isTemplateMode() ? readShortEncodedString() : readUnicodeString(readUInt16());
        document.getSettings().setUserName(userName);
    }

    private void readFileSharing() {
        boolean readOnly = (readUInt16() == 1);
        if (readOnly) {
            document.getSettings().setReadOnlyRecommended(true);
        }
    }

    /**
     * A code page without a known charset falls back to the default rather than leaving charset
     * null.
     */
    private final void readCodePage() {
        charset = com.tf.common.i18n.CodePageCharsets.getCharset(readUInt16());
        if (charset == null) {
            charset = com.tf.common.i18n.CharsetUtil.getDefaultCharset();
        }
    }

    private void readDate1904() {
        boolean date1904 = (readUInt16() == 1);
        document.getSettings().setDate1904(date1904);
    }

    private void readPrecision() {
        // The flag is inverted: a stored 0 means precision as displayed, 1 means full precision.
        boolean asDisplayed = readUInt16() == 0;
        document.getSettings().setPrecisionAsDisplayed(asDisplayed);
    }
    
    private final void readPrintGridlines() {
        boolean gridlines = readUInt16() == 1;
        sheet.getPrintSetup().setPrintGridlines(gridlines);
    }
    
    private void readPrintHeadings() {
        boolean headings = (readUInt16() == 1);
        sheet.getPrintSetup().setPrintHeadings(headings);
    }

    /**
     * An empty record leaves the header unset. The length is an 8-bit character count; outside
     * template mode one more byte is skipped before the Unicode text. RichTextCodec receives
     * section 0 here and 1 in readPageFooter, and may add message codes for codes it meets.
     */
    private void readPageHeader() {
        if (recordLength == 0) {
            return;
        }
        
        String text = null;
        int textLength = readUInt8();
        if (isTemplateMode()) {
            text = readEncodedString(textLength);
        } else {
            skip(1);
            text = readUnicodeString(textLength);
        }
        new RichTextCodec(sheet, 0, messageCodes).parseCodes(text);
    }

    private void readPageFooter() {
        if (recordLength == 0) {
            return;
        }

        String text = null;
        int chars = readUInt8();
        if (isTemplateMode()) {
            text = readEncodedString(chars);
        } else {
            skip(1);
            text = readUnicodeString(chars);
        }
        new RichTextCodec(sheet, 1, messageCodes).parseCodes(text);

    }

    /**
     * Any value other than 1 clears the option, unlike the workbook flags above, which are only
     * ever set.
     */
    private void readHorizontalCenter() {
        com.tf.ccdoc.PrintSetup printSetup = sheet.getPrintSetup();
        int option = readUInt16();
        if (option == 1) {
            printSetup.setCenterHorizontally(true);
        } else {
            printSetup.setCenterHorizontally(false);
        }
    }

    private void readVerticalCenter() {
        com.tf.ccdoc.PrintSetup printSetup = sheet.getPrintSetup();
        int option = readUInt16();
        if (option == 1) {
            printSetup.setCenterVertically(true);
        } else {
            printSetup.setCenterVertically(false);
        }
    }
            

    /**
     * The record holds a double in inches; UnitConverter.convertInches turns it into the model's
     * unit. The other three margins work the same way.
     */
    private void readMarginLeft() {
        double margin = com.tf.xcom.util.UnitConverter.convertInches(readDouble());
        sheet.getPrintSetup().setLeftMargin(margin);
    }

    private void readMarginRight() {
        double margin = com.tf.xcom.util.UnitConverter.convertInches(readDouble());
        sheet.getPrintSetup().setRightMargin(margin);
    }

    private void readMarginTop() {
        double margin = com.tf.xcom.util.UnitConverter.convertInches(readDouble());
        sheet.getPrintSetup().setTopMargin(margin);
    }

    private void readMarginBottom() {
        double margin = com.tf.xcom.util.UnitConverter.convertInches(readDouble());
        sheet.getPrintSetup().setBottomMargin(margin);
    }

    /**
     * The width is stored in 1/256 units, so 2560 becomes 10.0.
     */
    private void readStandardWidth() {
        int width = readUInt16();
        sheet.getColumns().setStandardWidth(width / 256.);
    }

    /**
     * The local variable names do not match the options they feed; the setters decide. Bit 0 sets
     * auto breaks, bit 4 dialog sheet, bit 5 apply styles, bit 6 row sums below, bit 7 column sums
     * right, bit 8 fit to page, bit 10 outline symbols, bit 14 alternate expression evaluation,
     * bit 15 alternate formula entry. For example 0x04C1 turns on auto breaks, row sums below,
     * column sums right and outline symbols.
     */
    private void readWindowFlags() {
        int option = readUInt16();
        boolean gridlinecolor = (option & 0x01) == 1;
        boolean hiddenSheet = ((option & 0x10) >> 4) == 1;
        boolean outBarMode = ((option & 0x20) >> 5) == 1;
        boolean batteryMode = ((option & 0x40) >> 6) == 1;
        boolean zeroMode = ((option & 0x80) >> 7) == 1;
        boolean autoColor = ((option & 0x100) >> 8) == 1;
        boolean outlineSymbol = ((option & 0x400) >> 10) == 1;
        boolean forceEdit = ((option & 0x4000) >> 14) == 1;
        boolean IsSplit = ((option & 0x8000) >> 15) == 1;

        sheet.getWindowOptions().setShowAutoBreaks(gridlinecolor);
        sheet.getWindowOptions().setDialogSheet(hiddenSheet);
        sheet.getWindowOptions().setApplyStyles(outBarMode);
        sheet.getWindowOptions().setRowSumsBelow(batteryMode);
        sheet.getWindowOptions().setColumnSumsRight(zeroMode);

        sheet.getPrintSetup().setFitToPage(autoColor);
        sheet.getWindowOptions().setShowOutlineSymbols(outlineSymbol);
        sheet.getWindowOptions().setAlternateExpressionEval(forceEdit);
        sheet.getWindowOptions().setAlternateFormulaEntry(IsSplit);
    }


    /**
     * Sixteen leading bytes are skipped; a stored 0xFFFF becomes -1 through the short cast and
     * leaves the tab color unset.
     */
    private void readTabColor() {
        skip(16);
        short tabColor = (short) readUInt16();
        if (tabColor != -1) {
            byte colorIndex = XfMapper.toTabColorIndex(tabColor);
            sheet.setTabColor(colorIndex);
        }
    }

    /**
     * ObjectRecord parses the record through this reader's cursor.
     */
    private void readHyperlink() {
        new com.tf.ccfilter.record.ObjectRecord(this).process();
    }

    private void readFlagEx() {
    }
    
    /**
     * A 2057 record inside a sheet starts an embedded chart when its second field is 32;
     * readChartSheet(false) then reads the chart.
     */
    private void readBofTail() throws Exception {
        readUInt16();

        if (readUInt16() == 32) {
            readChartSheet(false);
        }
    }

    /**
     * Skips the first field; a type of 32 or 32768 marks a chart sheet, which is typed 2 and read
     * entirely by the chart reader. Returning true tells readSheet to stop.
     */
    private boolean readSheetBof() throws Exception {
        skip(2);
        int sheetType = readUInt16();
        if (sheetType == 32 || sheetType == 32768) {
            sheet.setSheetType((byte) 2);
            readChartSheet(true);
            return true;
        } else {
            return false;
        }
    }
    
    
    /**
     * Three paths. A chart sheet (forSheet) becomes the sheet's own chart. A non-template embedded
     * chart gets a new ChartShape stored in chartMap under objectIndex for flushDrawings to place.
     * A template embedded chart completes the chartObject anchored earlier by readObjectRecord and
     * is added to the shape list directly, so that object record must come first.
     */
    protected void readChartSheet(boolean forSheet) throws Exception {
        
        // A new chart reader is created for every chart, bound to the current sheet and mode.
        initChartReader();

        if (!isTemplateMode() && !forSheet) {
            
            // The chart reader takes over the shared stream and buffer and reads the chart's
            // records from them.
            com.tf.chartview.ChartView chart = createChartView(chartReader.read(stream, dataBuffer));
            
            chartObject = (ChartShape) sheet.createShape(201, false, false);
            
            // Cast through Object, since the static type ChartView is not itself a ChartContent.
            chartObject.setChart((ChartContent) (Object) chart);
            chartMap.put( new Integer(objectIndex), chartObject);
            
        } else {

            com.tf.chartview.ChartView chart = createChartView(chartReader.read(stream, dataBuffer));
            if (forSheet) {
                sheet.setChart(chart);
                
            } else {
                
                chartObject.setChart((ChartContent) (Object) chart);
                sheet.getShapeList().add(chartObject);
                
            }
        }
    }



    /**
     * Protected hook: a subclass can return a different view for the parsed chart model.
     */
    protected com.tf.chartview.ChartView createChartView(com.tf.chartview.model.doc.ChartDocument chartModel) {
        return new com.tf.calcview.chart.CalcChartView(chartModel, sheet);
    }

    
    protected void initChartReader() {
        chartReader = new com.tf.chartview.reader.ChartReader(sheet, isTemplateMode());
    }

    
    /**
     * Template files carry an object record with a cell anchor; other files carry an id and
     * embedded-object data that are only filed by objectIndex here and turned into shapes by
     * flushDrawings.
     */
    private void readObjectRecord() {
        if (isTemplateMode()) {
            readInt();
            int class_id = readUInt16();
            readUInt16();
            int option = readUInt16();
            // The anchor comes as column/offset and row/offset pairs for the top-left and
            // bottom-right corners; CellRectangle takes them row first.
            int colLeft = readUInt16();
            int dxLeft = readUInt16();
            int rowTop = readUInt16();
            int dyTop = readUInt16();
            int colRight = readUInt16();
            int dxRight = readUInt16();
            int rowBottom = readUInt16();
            int dyBottom = readUInt16();
            
            final int reserved2_length = 8 ;
            
            skip(reserved2_length);

            boolean visible = (option & 1) == 1;
            boolean print = ((option & 2) >> 1) == 1;
            boolean lock = ((option & 4) >> 2) == 1;
            boolean snap = ((option & 0x10) >> 4) == 1;
            boolean needadjust = ((option & 0x80) >> 7) == 1;

            // Eight single bytes are consumed to move the cursor past them.
            readUInt8();
            readUInt8();
            readUInt8();
            readUInt8();
            readUInt8();
            readUInt8();
            readUInt8();
            readUInt8();

            // Class id 5 anchors the chart that readChartSheet completes; class id 8 creates a
            // picture that is added now and gets its pixels from the next image data record.
            if (class_id == 5) {
                chartObject = (ChartShape) sheet.createShape(201, false, false);
                
                CellRectangle rect = new CellRectangle(rowTop, dyTop, colLeft, dxLeft, rowBottom, dyBottom, colRight, dxRight);
                ShapeAnchor anchor = new ShapeAnchor(sheet, rect);
                chartObject.setGeometry(anchor);
            }
            
            if (class_id == 8) {
                drawingObject = (PictureShape) sheet.createShape(75, false, false);
                
                CellRectangle rect = new CellRectangle(rowTop, dyTop, colLeft, dxLeft, rowBottom, dyBottom, colRight, dxRight);
                ShapeAnchor anchor = new ShapeAnchor(sheet, rect);
                drawingObject.setGeometry(anchor);
                sheet.getShapeList().add(drawingObject);
            }
            
        } else {
            readUShortAt(position - 2);
            readUInt16();
            readUInt16();

            int obj_option = readUInt16();
            // The low 10 bits form the id, so 0x0C05 gives 5; the same mask is applied to note
            // object ids in readNote.
            objectIndex = readUInt16() & 0x03FF;
            int pg_option = readUInt16();

            final int OFFSET_TO_TAIL_DATA = 12;
            
            skip(OFFSET_TO_TAIL_DATA);

            // The payload ends at offset recordLength + 4 in data, so this copies everything from
            // the cursor to the end of the record.
            int date_sz = recordLength - position + 4;
            byte[] date = new byte[date_sz];
            System.arraycopy(data, position, date, 0, date_sz);

            String key = new RecordReader(date).getText();
            // A key of "00000000", or a key with no "MBD" storage in the compound file, turns the
            // option to 8 and drops the data.
            if (key != null && (key.equals("00000000") || !attachEmbeddedStorage("MBD" + key))) {
                obj_option = 8;
                date = null;
            }

            EmbeddedObjectInfo ole = new EmbeddedObjectInfo(obj_option, pg_option, date);
            oleMap.put(new Integer(objectIndex), ole);
            
        }
    }


    /**
     * Looks up a storage by its full name in the compound file; when found, it is wrapped and
     * stored in the document's embedded storages under the same name. Returns whether the storage
     * existed.
     */
    private boolean attachEmbeddedStorage(String key) {
        
        com.tf.ole.compound.CompoundStorage storageOfKey = compoundFile.getStorage(key);
        if (storageOfKey != null) {
            com.tf.ole.compatibility.ReservedStorage reservedObject = new com.tf.ole.compatibility.ReservedStorage(storageOfKey);
            System.out.println("CVXlsLoader :: key = " + key + ", embeddedObject = " + storageOfKey + ", reservedObject = " + reservedObject);
            document.getEmbeddedStorages().put(key, reservedObject);
            return true;
        } else {
            return false;
        }
        
    }
    
    /**
     * The 32-bit length at offset 4 of the payload plus 8 gives the total size expected. For a
     * length of 1000 the loop keeps appending whole following records, whatever their codes, until
     * 1008 bytes are held; the last appended record stays current for the main loop to move past.
     */
    private void readDrawingGroup() throws IOException {
        int length = readIntAt(position + 4);
        drawingGroupBuffer = new ByteArrayBuilder(length + 8);
        drawingGroupBuffer.append(data, position, recordLength);

        while (length + 8 > drawingGroupBuffer.getLength()) {
            readRecord();
            drawingGroupBuffer.append(data, position, recordLength);
        }
    }

    /**
     * The buffer is sized from the length in the first block only; later blocks and accepted
     * continue records are appended whole.
     */
    private void readDrawingBlock() throws IOException {
        
        if (drawingBuffer == null) {
            int length = readIntAt(position + 4);
            drawingBuffer = new ByteWriter(length + 8);

        }
        
        drawingBuffer.append(data, position, recordLength);
        
    }

    /**
     * A continue record is treated as drawing data only when it follows an object record, a text
     * object or a 2057 record.
     */
    private void readDrawingContinue() throws IOException {
        if (lastRecordCode == 93 || lastRecordCode == 438 || lastRecordCode == 2057) {
            readDrawingBlock();
        }
    }

    /**
     * Type 2 is renumbered 5 and type 9 becomes 6; other types are kept. The counter advances even
     * when no picture is waiting, keeping image numbers in step with the record order.
     */
    private void readImageData() throws Throwable {

        ++imageCounter;
        
        int m_nImageType = readUInt16();
        readUInt16();
        
        // readBytes gathers the data across continue records; the 32-bit size read here is the
        // total wanted.
        byte[] m_byteImage = readBytes(readInt());
        
        if (m_nImageType == 2) {
            m_nImageType = 5;
            if (com.tf.common.debug.DebugFlags.ENABLED){
                System.out.println("[CALC::CVXlsoLoader] imData : WMF_CLIPBOARD");
            }

        } else if (m_nImageType == 9){
            m_nImageType = 6;
            if (com.tf.common.debug.DebugFlags.ENABLED){
                System.out.println("[CALC::CVXlsoLoader] imData : BMP_CORE");
            }
        }
        
        if (drawingObject != null) {
            document.getImages().addImage(imageCounter, m_nImageType, m_byteImage);
            ImageReference drawObj = new ImageReference();
            drawObj.setImageIndex(imageCounter);
            drawingObject.setImage(drawObj);
            drawingObject = null;
        }

    }

    /**
     * Eight bytes of the first record were already read, so only recordLength - 8 bytes remain
     * there; following records are appended whole until sz bytes are held. With sz 20000 and a
     * first record of 8224 bytes, 8216 come from it and the rest from the next records.
     */
    private byte[] readBytes(int sz) throws IOException {
        ByteBuilder storage = new ByteBuilder(sz);
        storage.append(data, position, recordLength - 8);
        while (sz > storage.getLength()) {
            readRecord();
            storage.append(data, position, recordLength);
        }
        return storage.getBytes();
    }


    /**
     * Each cell setter maps the raw XF through xfMapper before writing; setCellString also interns
     * the text in the document.
     */
    private void setCellXf(int rowIndex, int columnIndex, short xfIndex) {
        xfIndex = xfMapper.mapXf(xfIndex);
        sheet.setCellStyle(rowIndex, columnIndex, xfIndex);
    }

    private void setCellSharedString(int row, int column, short xfIndex, int sstIndex) {
        xfIndex = xfMapper.mapXf(xfIndex);
        sheet.setSharedStringCell(row, column, sstIndex, xfIndex);
    }

    private void setCellString(int row, int column, short xfIndex, String text) {
        xfIndex = xfMapper.mapXf(xfIndex);
        sheet.setStringCell(row, column, document.internString(text), xfIndex);
    }

    private void setCellDouble(int row, int column, short xfIndex, double value) {
        xfIndex = xfMapper.mapXf(xfIndex);
        sheet.setNumberCell(row, column, value, xfIndex);
    }

    private void setCellBoolean(int row, int column, short xfIndex, boolean value) {
        xfIndex = xfMapper.mapXf(xfIndex);
        sheet.setBooleanCell(row, column, value, xfIndex);
    }
    
    private void setCellByte(int row, int column, short xfIndex, byte value) {
        xfIndex = xfMapper.mapXf(xfIndex);
        sheet.setErrorCell(row, column, value, xfIndex);
    }


    private void readRkCell() {
        // Java evaluates arguments left to right, so row, column, XF and RK value are read in
        // record order; readBlankCell, readSharedStringCell and readNumberCell rely on the same
        // rule.
        setCellDouble(readRow(), readColumn(), (short) readUInt16(), readRk());
    }

    /**
     * Each cell holds a 16-bit XF and an RK value. With first column 2 and last column 4 the loop
     * writes three cells: columns 2, 3 and 4.
     */
    private void readMultiRkCells() {
    	
        // the last column index is stored at the end of the record
        int column = readUShortAt(recordLength + 2);
        int row = readRow();
        int col = readColumn();

        int i = 0;
        while (i < (column - col + 1)) {
            setCellDouble(row, col + i, (short) readUInt16(), readRk());
            ++i;
        }
    }

    private void readBlankCell() {
        setCellXf(readRow() , readColumn() , (short) readUInt16()  );
    }

    /**
     * Like readMultiRkCells, but each cell holds only a 16-bit XF, so it becomes a styled blank
     * cell.
     */
    private void readMultiBlankCells() {
        int column = readUShortAt(recordLength + 2);
        int row = readRow();
        int col = readColumn();
        int i;
        for (i = 0; i < column - col + 1; i++) {
            setCellXf(row, col + i, (short) readUInt16());
        }
    }

    /**
     * All fields are read and discarded, so the array formula adds nothing to the sheet. The
     * closing readRecord and the caller's continue hand the next record to the loop. Protected so
     * a subclass can import array formulas.
     */
    protected void readArrayFormula() throws Exception {
        readUInt16();
        readUInt16();
        readUInt8();
        readUInt8();
        readUInt8();
        skip(1);
        readInt();
        readRecord();
    }

    /**
     * The 8-byte result is passed to setFormulaCell as a raw long; the formula tokens after it are
     * not read. The mapped XF is kept in xfIndex for a following string-result record, and
     * readRecord moves on so the loop can dispatch it.
     */
    protected void readFormulaCell() throws Exception {
            rowIndex = readRow();
            colIndex = readColumn();
            int xf = readUInt16();
            xfIndex = xfMapper.mapXf((short) xf);
            long value = readLong();
            
            sheet.setFormulaCell(rowIndex, colIndex, value, (short) xfIndex);
            readRecord();

    }

    /**
     * Uses the row, column and already-mapped XF saved by readFormulaCell, so it is only
     * meaningful right after a formula cell.
     */
    protected void readFormulaString() {
        String text = isTemplateMode() ? readEncodedString(readUInt16()) : readUnicodeString(readUInt16());
        sheet.setStringCell(rowIndex, colIndex, text, (short) xfIndex);
    }

    /**
     * Consumes the fields and returns the next record to the loop, so the shared formula adds
     * nothing to the sheet.
     */
    protected void readSharedFormula() throws Exception {
        readUInt16();
        readUInt16();
        readUInt8();
        readUInt8();
        skip(2);
        readRecord();
    }

    /**
     * Type 0 stores a boolean (any nonzero value is true); type 1 stores the value as an error
     * code, so 7 with type 1 gives error cell 7. Other types write nothing.
     */
    private void readErrorCell() {
        int row = readRow();
        int col = readColumn();
        int xfIndex = readUInt16();
        int bError = readUInt8();
        int internal_type = readUInt8();
        
        if(internal_type == 0){
            setCellBoolean(row, col, (short) xfIndex, bError != 0);
        }
        
        if(internal_type == 1){

            setCellByte(row, col, (short) xfIndex, (byte) bError);
        }
        
    }

    /**
     * Only the selection for the pane that readPane made active is applied, so readPane must come
     * first. Columns are 8-bit, and a last row of 16383 or more is widened to 65535.
     */
    private void readSelection() {
        short pane = (short) readUInt8();
        if (sheet.getActivePane() != pane) {
            return;
        }
        int activeRow = readRow();
        int activeColumn = readColumn();
        skip(2);
        int refCount = readUInt16();
        com.tf.ccdoc.Selection selection = sheet.getSelection();
        selection.setActiveCell(activeRow, activeColumn);
        selection.setRangeCount(refCount);
        selection.setSheetIndex(sheet.getIndex());
        for (int index = 0; index < refCount; index++) {
            int firstRow = readRow();
            int lastRow = readRow();
            int firstColumn = readUInt8();
            int lastColumn = readUInt8();
            if (lastRow >= 16383) {
                lastRow = 65535;
            }
            selection.setRange(index, firstRow, firstColumn, lastRow, lastColumn);
        }
        sheet.setSelection(selection);
    }

    
    /**
     * Template files hold an encoded string; others a Unicode string; both use a 16-bit length.
     */
    private void readStringCell() {
        int row = readRow();
        int col = readColumn();
        int XFIndex = readUInt16();
        int len = readUInt16();

        String string = null;
        if (isTemplateMode()) {
            string = readEncodedString(len);
        } else {
            string = readUnicodeString(len);
        }
        setCellString(row, col, (short) XFIndex, string);
    }

    /**
     * The text is always charset-encoded. Each run's 8-bit offset is a byte position that
     * CharIndexConverter turns into a character position. Font indexes above 4 drop by one (5
     * becomes 4). The result is added as a shared string and the cell refers to its index.
     */
    private void readRichTextCell() {

        int row = readRow();
        int col = readColumn();
        int XFIndex = readUInt16();

        String text = readEncodedString(readUInt16());
        int fmtCount = readUInt8();

        com.tf.xcom.cctext.FormatRun[] runs = new com.tf.xcom.cctext.FormatRun[fmtCount];
        com.tf.calcview.control.text.CharIndexConverter codeHandler = new com.tf.calcview.control.text.CharIndexConverter(text, charset);
        for (int i = 0; i < fmtCount; i++) {
            int charIndex = codeHandler.toCharIndex(readUInt8());
            int fontIndex = readUInt8();
            if (fontIndex > 4) {
                fontIndex--;
            }
            runs[i] = new com.tf.xcom.cctext.FormatRun((short) charIndex, (short) fontIndex);
        }

        setCellSharedString(row, col, (short) XFIndex, document.getSharedStrings().add(new com.tf.ccdoc.RichString(text, runs)));
    }

    private void readSharedStringCell() {
        // The shared-string index is 32-bit and is passed on without a range check here.
        setCellSharedString(readRow(), readColumn(), (short) readUInt16() , readInt() );
    }

    private void readNumberCell() {
        setCellDouble(readRow() , readColumn() , (short) readUInt16() , readDouble() );
    }

    
    /**
     * The header gives the rule count, an options word (bit 0 goes to the range), a bounding range
     * and a list of areas. Rule records are read until recordCount are taken or a record other
     * than 433 appears; that record stays current, and the caller's continue dispatches it.
     */
    private void readConditionalFormat() throws IOException {
        int recordCount = readUInt16();
        int options = readUInt16();
        int firstRow = readUInt16();
        int lastRow = readUInt16();
        int firstCol = readUInt16();
        int lastCol = readUInt16();
        int nAAreasSize = readUInt16();
            
        CellRange[] areas = new CellRange[nAAreasSize];
        for(int i = 0; i < areas.length; i++){
            int areaFirstRow = readUInt16();
            int areaLastRow = readUInt16();
            int areaFirstCol = readUInt16();
            int areaLastCol = readUInt16();
            // The record stores rows before columns; CellRange takes first row, first column, last
            // row, last column.
            areas[i] = new CellRange(areaFirstRow, areaFirstCol, areaLastRow, areaLastCol);
            
        }

        com.tf.ccdoc.ConditionalRange range = new com.tf.ccdoc.ConditionalRange(firstRow, lastRow, firstCol, lastCol, ((options & 0x01) == 1), areas);
        ConditionalFormat conditionalFormat = new ConditionalFormat();
        conditionalFormat.setRange(range);
        
        for (int i = 0; i < recordCount; i++) {
            
            readRecord();
            if (recordCode != 433) {
                break;
            } else {
                readConditionalRule(conditionalFormat);
            }
        }
        sheet.getConditionalFormats().add(conditionalFormat);

    }

    /**
     * SharedFormulaRecord parses one rule from the current record and adds it to the format.
     */
    private void readConditionalRule(ConditionalFormat conditionalFormat) {
        new com.tf.ccfilter.record.SharedFormulaRecord(this, conditionalFormat).process();
    }

    /**
     * Bits 1-3 of the options give horizontal alignment, bits 4-6 vertical and bit 9 locked. The
     * run count is the run byte size over 8, so 24 bytes give three runs. A missing continue
     * record or an empty text stops reading; that record stays current for the caller's continue.
     * The object is filed under objectIndex from the preceding object record.
     */
    private void readTextObject() throws Exception {
        int options = readUInt16();
        int rotation = readUInt16();
        skip(6);
        
        int textLength = readUInt16();
        int runCount = readUInt16() / 8;
        skip(4);
        TextObject textObject = new TextObject();

        textObject.setRotation((short) rotation);
        textObject.setHorizontalAlignment(xfMapper.toHorizontalAlignment((options & 0x0E) >> 1));
        textObject.setVerticalAlignment(xfMapper.toVerticalAlignment((options & 0x70) >> 4));
        textObject.setLocked(((options & 0x200) >> 9) == 1);
        com.tf.xcom.cctext.FormatRun[] runs = new com.tf.xcom.cctext.FormatRun[runCount];
        
        boolean hasContinue = true;
        // the text follows in the first CONTINUE record, the formatting runs in the second
        for (int i = 0; i < 2; i++) {
            readRecord();

            if (recordCode != 60 || textLength == 0) {
                hasContinue = false;
                break;
            }
            
            if (i == 0) {
                String text = readUnicodeString(textLength);
                textObject.setText(text);
            } else {
                
                // Each 8-byte run holds a character index, a font index and four skipped bytes;
                // font indexes above 4 drop by one, as in readRichTextCell.
                for (int k = 0; k < runCount; k++) {
                    int firstChar = readUInt16();
                    int fontIndex = readUInt16();
                    if (fontIndex > 4) {
                        --fontIndex;
                    }
                    skip(4);
                    runs[k] = new com.tf.xcom.cctext.FormatRun((short) firstChar, (short) fontIndex);
                }

                textObject.setRuns(runs);
                
            }
        }
        
        textObjectMap.put(new Integer(objectIndex), textObject);
        
        // Both continue records were read, so the cursor moves past the second one before the loop
        // dispatches the next.
        if (hasContinue) {
            readRecord();
        }
    }

    /**
     * Only the third field matters: a nonzero value records message code 22.
     */
    private void readPhoneticInfo() {
        int fontIndex = readUInt16();
        int settings = readUInt16();
        if(readUInt16() > 0){
            addMessageCode(22);
        }
    }

    /**
     * Skips the continue records that follow; the first record that is not one stays current for
     * the caller's continue.
     */
    private void readBitmap() throws IOException {
        addMessageCode(23);
        do {
            readRecord();
        } while (recordCode == 60);
    }

    /**
     * Outside template mode, bit 1 of the options marks the note shown, and the object id uses the
     * same 10-bit mask as objectIndex. In template mode the text is read and dropped.
     */
    private final void readNote() {
        int row = readUInt16();
        int column = readUInt16();
        if (!isTemplateMode()) {
            int options = readUInt16();
            short objectId = (short) (readUInt16() & 0x03FF);
            String author = readUnicodeString(readUInt16());
            com.tf.ccdoc.Note note = new com.tf.ccdoc.Note(objectId, row, column, author);
            if ((options & 0x02) == 0x02) {
                note.setShown(true);
            }
            sheet.getNotes().add(note);
        } else {
            readEncodedString(readUInt16());
        }
    }

    /**
     * No outline layout is stored; any nonzero value only records message code 42.
     */
    private void readOutlineGuts() {
        int rowGutter = readUInt16();
        int columnGutter = readUInt16();
        int rowLevel = readUInt16();
        int columnLevel = readUInt16();
        if (rowGutter != 0 || columnGutter != 0 || rowLevel != 0 || columnLevel != 0) {
            addMessageCode(42);
        }
    }

    /**
     * Each record helper parses the current record and writes its entry into the map under its
     * index.
     */
    private void readFontRecord() {
        new com.tf.ccfilter.record.FontRecord(this, fontMap, fontCounter++).process();
    }

    private void readFormatRecord() {
        new com.tf.ccfilter.record.FormatRecord(this, formatMap).process();
    }

    private void readXfRecord() {
        new com.tf.ccfilter.record.XFormatRecordParser(this, xfMap, xfCounter++).process();
    }

    private void readUsesElfs() {
        if (readUInt16() == 1) {
            document.setUsesSelfs(true);
        }
    }

    /**
     * The first eight bytes are skipped; hidden and iconic are computed but only the scroll and
     * tab flags and the two tab indexes reach the document.
     */
    private void readWindowState() {
        skip(8);
        int option = readUInt16();
        int hidden = (1 & option) == 1 ? 1 : 0;
        int iconic = (2 & option) >> 1 == 1 ? 1 : 0;
        boolean showHorizontalScroll = (8 & option) >> 3 == 1;
        boolean showVerticalScroll = (0x10 & option) >> 4 == 1;
        boolean showTabs = (0x20 & option) >> 5 == 1;
        int activeTab = readUInt16();
        int firstTab = readUInt16();
        document.setFirstVisibleTab(firstTab);
        document.setActiveTab(activeTab);
        document.getSettings().setShowHorizontalScroll(showHorizontalScroll);
        document.getSettings().setShowVerticalScroll(showVerticalScroll);
        document.getSettings().setShowTabs(showTabs);
    }

    /**
     * Four leading bytes are skipped. A nonzero visibility in the low two bits sets status 32; a
     * type of 6 then sets 48, which overrides 32 and makes readSheet skip the sheet's records.
     * sheetCount grows by one for each record.
     */
    private void readBoundSheet() {
        skip(4);
        int visibility = 3 & readUInt8();
        int type = 0xf & readUInt8();
        String name = isTemplateMode() ? readShortEncodedString() : readUnicodeString();
        document.addSheet(sheetCount, name);
        document.getSheet(sheetCount).setName(name);
        if (visibility != 0) {
            document.getSheet(sheetCount).setStatus((byte) 32);
        }
        if (type == 6) {
            document.getSheet(sheetCount).setStatus((byte) 48);
        }
        sheetCount++;
    }

    /**
     * The code name goes to the most recently registered sheet.
     */
    private void readSheetCodeName() {
        String codeName = readUnicodeString(readUInt16());
        document.getSheet(sheetCount - 1).setCodeName(codeName);
    }

    private void readDefinedName() {
        new com.tf.ccfilter.record.DefinedNameRecord(this).process();
    }

    /**
     * Called by DefinedNameRecord. When byte 3 of the definition is 28, byte 4 becomes the builtin
     * index, so a non-null definition must be at least five bytes long. The name reaches the
     * document only in finishLoad.
     */
    public void addDefinedName(String name, byte[] definition, int options, int sheetIndex) {
        com.tf.ccdoc.DefinedName definedName = new com.tf.ccdoc.DefinedName(getDocument(), name, definition, options, (short) sheetIndex);
        if (definition != null && definition[3] == 28) {
            definedName.setBuiltinIndex(definition[4]);
        }
        definedNames.add(definedName);
    }

    /**
     * Each supporting-book record replaces linkTable, so later cache and name records apply to the
     * most recent one.
     */
    private void readSupBook() throws Throwable {
        com.tf.ccfilter.record.SupBookRecord record = new com.tf.ccfilter.record.SupBookRecord(this);
        record.process();
        linkTable = record.getSupBook();
    }

    /**
     * Builds a throwaway workbook and sheet to hold cached cell values. It reads count records of
     * code 90; on any other code it returns without storing anything, and the caller's continue
     * dispatches that record. linkTable must already exist when count is nonzero.
     */
    private void readExternalCache() throws IOException {
        int count = readUInt16();
        int sheetIndex = 0;
        if (!isTemplateMode()) {
            sheetIndex = readUInt16();
        }
        com.tf.ccdoc.Workbook cacheBook = new com.tf.ccdoc.Workbook();
        cacheBook.initialize();
        Sheet cacheSheet = new Sheet(cacheBook, sheetIndex);
        com.tf.ccdoc.CrnRecord[] records = new com.tf.ccdoc.CrnRecord[count];
        for (int i = 0; i < count; i++) {
            readRecord();
            if (recordCode != 90) {
                return;
            }
            records[i] = readCrnRecord(cacheSheet);
        }
        if (count != 0) {
            linkTable.setCrnRecords(records, sheetIndex);
            linkTable.setSheet(sheetIndex, cacheSheet);
        }
    }

    /**
     * The last column comes before the first. Each value starts with a type byte: 0 skips 8 bytes,
     * 1 is a double, 2 a Unicode string, 4 a boolean and 16 an error code, the last two each
     * padded by 6 bytes. Reading stops at the payload end, offset recordLength + 4.
     */
    private com.tf.ccdoc.CrnRecord readCrnRecord(Sheet cacheSheet) {
        int lastCol = readUInt8();
        int firstCol = readUInt8();
        int row = readUInt16();
        ArrayList values = new ArrayList();
        Object value = null;
        int index = 0;
        while (position < recordLength + 4) {
            int type = readUInt8();
            int col = firstCol + index;
            switch (type) {
            case 0:
                skip(8);
                break;
            case 1:
                value = new Double(Double.longBitsToDouble(readLong()));
                cacheSheet.setNumberCell(row, col, ((Double) value).doubleValue(), (short) 0);
                break;
            case 2:
                value = readUnicodeString(readUInt16());
                cacheSheet.setSharedStringCell(row, col, cacheSheet.getBook().getSharedStrings().add(new RichString((String) value)), (short) 0);
                break;
            case 4:
                value = readUInt16() == 1 ? new Boolean(true) : new Boolean(false);
                cacheSheet.setBooleanCell(row, col, ((Boolean) value).booleanValue(), (short) 0);
                skip(6);
                break;
            case 16:
                value = new Integer(readUInt16());
                cacheSheet.setErrorCell(row, col, ((Integer) value).byteValue(), (short) 0);
                skip(6);
                break;
            default:
                break;
            }
            com.tf.ccdoc.CrnValue crnValue = new com.tf.ccdoc.CrnValue(type, value);
            values.add(index++, crnValue);
        }
        return new com.tf.ccdoc.CrnRecord(lastCol, firstCol, row, values);
    }

    /**
     * The count is discarded; the call only restarts the list that readExternalSheet fills.
     */
    private void readExternCount(int mode) {
        readUInt16();
        sheetIndexes = new ArrayList();
    }

    /**
     * Parsing runs in every mode, but only template mode takes the link table and appends the
     * resulting index, handing the whole list to the formula parser after each record.
     */
    private void readExternalSheet(int mode) {
        com.tf.ccfilter.record.ExternSheetRecord record = new com.tf.ccfilter.record.ExternSheetRecord(this, mode);
        record.process();
        if (isTemplateMode()) {
            linkTable = record.getSheetTable();
            int index = record.getResultIndex();
            sheetIndexes.add(new Integer(index));
            formulaParser.setRefIndexes(sheetIndexes);
        }
    }

    /**
     * When the record yields a full name, any storage named "LNK" plus that name is attached to
     * the document.
     */
    private void readExternName(int mode) {
        com.tf.ccfilter.record.ExternNameRecord record = new com.tf.ccfilter.record.ExternNameRecord(this, linkTable);
        record.process();
        String key = record.getFullName();
        if (key != null) {
            attachEmbeddedStorage("LNK" + key);
        }
    }

    /**
     * Only the second value is kept.
     */
    private void readCountry() {
        short defaultCountry = (short) readUInt16();
        systemCountry = (short) readUInt16();
    }

    /**
     * The first 32-bit total is skipped and the unique count sizes the table. Before each string
     * the cursor moves to the next record if the current one is exhausted; readRichString reads
     * the rest. Strings are stored by position, so the indexes in shared-string cells match.
     */
    private void readSstRecord() throws IOException {
        skip(4);
        int count = readInt();
        document.getSharedStrings().setSize(count);
        for (int i = 0; i < count; i++) {
            if (isRecordExhausted()) {
                readRecord();
            }
            RichString text = readRichString(readUInt16(), readUInt8());
            document.getSharedStrings().setString(i, text);
        }
    }

    private void readIteration() {
        boolean enabled = readUInt16() == 1;
        document.getSettings().setIterationEnabled(enabled);
    }

    /**
     * Cast to byte, a stored 0xFFFF becomes -1 and is stored as mode 2; other values pass
     * unchanged.
     */
    private void readCalculationMode() {
        byte mode = (byte) readUInt16();
        if (mode == -1) {
            mode = 2;
        }
        document.getSettings().setCalcMode(mode);
    }

    private void readCalcCount() {
        short count = (short) readUInt16();
        document.getSettings().setIterationCount(count);
    }

    private void readIterationDelta() {
        double delta = readDouble();
        document.getSettings().setMaxChange(delta);
    }

    /**
     * A stored 0 means R1C1 references; any other value means A1.
     */
    private void readRefMode() {
        boolean r1c1 = readUInt16() == 0;
        document.getSettings().setR1C1Mode(r1c1);
    }

    private void readSaveRecalc() {
        boolean recalc = readUInt16() == 1;
        document.getSettings().setRecalcBeforeSave(recalc);
    }

    /**
     * Template entries are 2 bytes each; others carry 4 more bytes that are skipped. When the
     * sheet returns no break list, nothing more is read and readRecord drops the rest.
     */
    private void readHorizontalPageBreaks() {
        int count = readUInt16();
        com.tf.ccdoc.PageBreaks breaks = sheet.getHorizontalPageBreaks();
        if (breaks != null) {
            for (int i = 0; i < count; i++) {
                breaks.add(readUInt16());
                skip(isTemplateMode() ? 0 : 4);
            }
        }
    }

    private void readVerticalPageBreaks() {
        int count = readUInt16();
        com.tf.ccdoc.PageBreaks breaks = sheet.getVerticalPageBreaks();
        if (breaks != null) {
            for (int i = 0; i < count; i++) {
                breaks.add(readUInt16());
                skip(isTemplateMode() ? 0 : 4);
            }
        }
    }

    /**
     * Bit 0 sets left-to-right order. When bit 2 is clear, the printer fields are used: the paper
     * size only if PAPER_SIZES has a matching id, portrait when bit 1 is set, then scale,
     * resolutions and copies. Bit 7 applies the start page. Bit 5 sets the comments mode, 8192
     * with bit 9 or 4096 without. Bits 10-11 are stored unshifted. For 0x0482 that means portrait,
     * the start page and errors mode 0x400.
     */
    private void readPageSetup() {
        int paperSize = readUInt16();
        int scale = readUInt16();
        int pageStart = readUInt16();
        int fitWidth = readUInt16();
        int fitHeight = readUInt16();
        int options = readUInt16();
        int horizontalResolution = readUInt16();
        int verticalResolution = readUInt16();
        double headerMargin = readDouble();
        double footerMargin = readDouble();
        int copies = readUInt16();
        com.tf.ccdoc.PrintSetup setup = sheet.getPrintSetup();
        setup.setFitWidth((short) fitWidth);
        setup.setFitHeight((short) fitHeight);
        if ((options & 1) == 1) {
            setup.setLeftToRight(true);
        } else {
            setup.setLeftToRight(false);
        }
        if ((options & 4) != 4) {
            setup.setPrinterSettingsValid(true);
            com.tf.ccdoc.PaperSize[] sizes = com.tf.ccdoc.PrintSetup.PAPER_SIZES;
            for (int i = 0; i < sizes.length; i++) {
                if (sizes[i].getId() == (byte) paperSize) {
                    setup.setPaperSize((short) paperSize);
                    break;
                }
            }
            if ((options & 2) == 2) {
                setup.setLandscape(false);
            } else {
                setup.setLandscape(true);
            }
            setup.setScale((short) scale);
            setup.setHorizontalResolution((short) horizontalResolution);
            setup.setVerticalResolution((short) verticalResolution);
            setup.setCopies((short) copies);
        } else {
            setup.setPrinterSettingsValid(false);
        }
        if ((options & 8) == 8) {
            setup.setBlackAndWhite(true);
        } else {
            setup.setBlackAndWhite(false);
        }
        if ((options & 0x10) == 16) {
            setup.setDraft(true);
        } else {
            setup.setDraft(false);
        }
        if ((options & 0x80) == 128) {
            setup.setFirstPageNumber((short) pageStart);
        }
        if ((options & 0x20) == 32) {
            if ((options & 0x200) == 512) {
                setup.setCommentsMode((short) 8192);
            } else {
                setup.setCommentsMode((short) 4096);
            }
        }
        int errorsMode = options & 0xc00;
        if (errorsMode != 0) {
            setup.setErrorsMode((short) errorsMode);
        }
        setup.setHeaderMargin(com.tf.xcom.util.UnitConverter.convertInches(headerMargin));
        setup.setFooterMargin(com.tf.xcom.util.UnitConverter.convertInches(footerMargin));
    }

    private void readSheetProtect() {
        boolean protect = readUInt16() == 1;
        sheet.getProtection().setProtected(protect);
    }

    private void readScenarioProtect() {
    }

    private void readObjectProtect() {
    }

    /**
     * Nineteen leading bytes are skipped; the options word is stored unchanged.
     */
    private void readSheetProtection() {
        skip(19);
        int options = readUInt16();
        sheet.getProtection().setOptions(options);
    }

    /**
     * The hash is stored as its decimal string, so 0xCC3D becomes "52285".
     */
    private void readSheetPassword() {
        int hash = readUInt16();
        sheet.getProtection().setPassword(Integer.toString(hash), true);
    }

    /**
     * Writes a static field, so the value is shared by every sheet and document and the last
     * record read wins.
     */
    private void readDefaultColumnWidth() {
        com.tf.ccdoc.ColumnDefaults.defaultWidth = (short) readUInt16();
    }

    /**
     * Rows are 16-bit in template files and 32-bit otherwise. The stored last row is one past the
     * end and is decremented unless it is 65535, so 0 and 10 give rows 0 to 9. The range is
     * applied only when non-empty and the sheet has no used rows yet.
     */
    private void readSheetRange() {
        int firstRow = isTemplateMode() ? readUInt16() : readInt();
        int lastRow = isTemplateMode() ? readUInt16() : readInt();
        readUInt16();
        readUInt16();
        if (lastRow != 65535) {
            lastRow--;
        }
        if (lastRow > firstRow && sheet.getUsedRowCount() == 0) {
            sheet.setRowRange(firstRow, lastRow);
        }
    }

    /**
     * New regions go after any already on the sheet. A whole-column range flags each column format
     * and each empty cell between the sheet's first and last row. A whole-row range flags each row
     * format and the empty cells in that row's cell range. Any other range flags every cell, so a
     * 2x2 range registers four flagged formats.
     */
    private void readMergedRanges() {
        int rangeCount = readUInt16();

        int offset = sheet.getMergedRegions().getCount();
        sheet.getMergedRegions().addCapacity(rangeCount);
        for (int i = 0; i < rangeCount; i++) {
            int firstRow = readRow();
            int lastRow = readRow();
            int firstColumn = readColumn();
            int lastColumn = readColumn();
            if ((firstRow == 0) && (lastRow == 65535)) {

                int start = sheet.getFirstRow();
                int end = sheet.getLastRow();
                for (int k = lastColumn; k >= firstColumn; k--) {

                    applyRangeFormat(sheet.getColumns().getColumn(k));
                    for (int j = start; j <= end; j++) {
                        if (!sheet.hasCell(j, k)) {
                            applyMergeFormat(j, k);
                        }
                    }
                }
            } else if ((firstColumn == 0) && (lastColumn == 255)) {
                for (int row = lastRow; row >= firstRow; row--) {

                    RowFormat rowFormat = sheet.getRow(row);
                    applyCellFormat(rowFormat);
                    int rowFirstColumn = rowFormat.getCellRange().getFirstColumn();
                    int rowLastColumn = rowFormat.getCellRange().getLastColumn();

                    for (int k = rowFirstColumn; k <= rowLastColumn; k++) {
                        if (!sheet.hasCell(row, k)) {
                            applyMergeFormat(row, k);
                        }
                    }

                }
            } else {
                for (int row = lastRow; row >= firstRow; row--) {
                    for (int column = lastColumn; column >= firstColumn; column--) {
                        applyMergeFormat(row, column);
                    }
                }
            }
            CellRange range = new CellRange(firstRow, firstColumn, lastRow, lastColumn);
            sheet.getMergedRegions().setRange(offset + i, range);
        }
    }

    /**
     * Copies the row's XF, sets the merge flag and points the row at the registered copy, leaving
     * the original table entry unchanged; applyRangeFormat and applyMergeFormat do the same for a
     * column and a cell.
     */
    private void applyCellFormat(RowFormat rowFormat) {
        com.tf.xcom.ccformat.format.CellFormat css2Attribute = ((com.tf.xcom.ccformat.format.CellFormat) document.getXfTable().getEntry(rowFormat.getInfo().getXfIndex())).copy();
        css2Attribute.setMergeFlag(true);

        rowFormat.getInfo().setXfIndex((short) document.getXfTable().register(css2Attribute));
    }

    private void applyRangeFormat(com.tf.ccdoc.ColumnFormat rowFormat) {
        com.tf.xcom.ccformat.format.CellFormat css2Attribute = ((com.tf.xcom.ccformat.format.CellFormat) document.getXfTable().getEntry(rowFormat.getXfIndex())).copy();
        css2Attribute.setMergeFlag(true);

        rowFormat.setXfIndex((short) document.getXfTable().register(css2Attribute));
    }

    private void applyMergeFormat(int row, int column) {

        com.tf.xcom.ccformat.format.CellFormat css2Attribute = sheet.getCellFormat(row, column).copy();
        css2Attribute.setMergeFlag(true);
        short refStyle = (short) document.getXfTable().register(css2Attribute);
        sheet.setCellStyle(row, column, refStyle);
    }

    /**
     * Consumes the first record; when it is 2057, its first two fields are read and discarded.
     */
    private void readFileHeader() throws Exception {
        readRecord();
        if (recordCode == 2057) {
            readUInt16();
            readUInt16();
        }
    }

    /**
     * In a frozen layout, nonzero splits are moved by the sheet's frozen counts, so
     * readSheetWindow must set the frozen flag first; a split column of 2 with a frozen count of 1
     * becomes 3. The left column is kept only when there is a column split, and the active pane is
     * stored for readSelection.
     */
    private void readPane() {
        int splitColumn = readUInt16();
        int splitRow = readUInt16();
        int topRow = readUInt16();
        int leftColumn = readUInt16();
        int activePane = readUInt16();

        if (sheet.isFrozenLayout()) {
            splitColumn += (splitColumn == 0 ? 0 : sheet.getFrozenColumnCount());
            splitRow += (splitRow == 0 ? 0 : sheet.getFrozenRowCount());
        }
        sheet.setSplitColumn(splitColumn);
        sheet.setSplitRow(splitRow);

        sheet.setPaneTopRow(topRow);
        sheet.setPaneLeftColumn(splitColumn == 0 ? 0 : leftColumn);
        sheet.setActivePane((short) activePane);
    }

    private void readSheetZoom() {
        int sx = readUInt16();
        int sy = readUInt16();
        sheet.setZoom(sx, sy);
    }

    /**
     * Option 0x00B6 shows gridlines, headers, zeros and outline symbols with the default grid
     * color. A gridline color is read only when gridlines are shown and the default color is off:
     * template files hold a color found in the palette, others a 32-bit value that xfMapper
     * converts.
     */
    private void readSheetWindow() {

        int option = readUInt16();
        boolean showFormulas = (option & 0x01) == 1;
        boolean showGridlines = (option & 0x02) >> 1 == 1;
        boolean showHeaders = (option & 0x04) >> 2 == 1;
        boolean frozen = (option & 0x08) >> 3 == 1;
        boolean showZeros = (option & 0x10) >> 4 == 1;
        boolean defaultGridColor = (option & 0x20) >> 5 == 1;
        boolean rightToLeft = (option & 0x40) >> 6 == 1;
        boolean showOutline = (option & 0x80) >> 7 == 1;
        boolean frozenNoSplit = (option & 0x100) >> 8 == 1;
        boolean paged = (option & 0x400) >> 10 == 1;
        boolean pageBreakPreview = (option & 0x800) >> 11 == 1;

        int row = readRow();
        int col = readColumn();
        if(!defaultGridColor && showGridlines){
            byte gridColor;
            if(isTemplateMode()){
                gridColor = document.getPalette().findColorIndex(readColor());
            }else{
                gridColor = xfMapper.mapColor(readInt());
            }
            sheet.setGridlineColor((byte)gridColor);
        }

        sheet.setTopVisibleRow(row);
        sheet.setLeftVisibleColumn(col);
        sheet.setShowFormulas(showFormulas);
        sheet.setShowGridlines(showGridlines);
        sheet.setShowHeaders(showHeaders);
        sheet.setFrozenLayout(frozen);
        sheet.setShowZeros(showZeros);
        sheet.setDefaultGridColor(defaultGridColor);
        sheet.setRightToLeft(rightToLeft);
        sheet.setShowOutlineSymbols(showOutline);
        sheet.setFreezeWithoutSplit(frozenNoSplit);
        sheet.setPaged(paged);
        sheet.setPageBreakPreview(pageBreakPreview);
    }

    /**
     * Bit 0 marks the default height unsynced and bit 1 hides rows by default; the height is
     * stored unconverted.
     */
    private void readDefaultRowHeight() {
        int option = readUInt16();
        boolean unsynced = ((option & 0x01) == 1);
        boolean rowsHidden = (((option & 0x02) >> 1) == 1);

        int height = readUInt16(); 
        sheet.setDefaultRowHeight((short) height);

        sheet.setDefaultRowHeightUnsynced(unsynced);
        sheet.setDefaultRowsHidden(rowsHidden);
    }

    /**
     * The last column is clipped to 255. A hidden column with width 0 takes the standard width
     * times 256. The width is scaled by getWidthScale and rounded: 2560 with a scale of 7 gives 70
     * + 0.5, truncated to 70. The mapped XF gains a reference in the XF table.
     */
    private void readColumnFormat() {
        
        int minCol = readColumn() ;
        int maxCol = readColumn();
        if(maxCol > 255){
            maxCol = 255;
        }
        int width = readUInt16();
        short xfIndex = xfMapper.mapXf((short) readUInt16());
        boolean bHidden = (readUInt8() & 1) == 1;
        int option = readUInt8();
        int nOutlineLevel = 7 & option;
        boolean bCollapsed = ((option & 0x10) >> 4) == 1;
        
        if (bHidden && width == 0) {
            width = (int) (sheet.getColumns().getStandardWidth() * 256.0);
        }
        
        com.tf.ccdoc.ColumnFormat cf = createColumnFormat(minCol, maxCol, (short) ((width * sheet.getColumns().getWidthScale() / 256.0) + 0.5), xfIndex);
        document.getXfTable().addReference(xfIndex);
        cf.setHidden(bHidden);
        cf.setOutlineLevel((byte) nOutlineLevel);
        cf.setCollapsed(bCollapsed);
        sheet.getColumns().addColumn(cf);

        if (minCol < minRow) {
            minRow = minCol;
        }
        if (maxCol > maxRow) {
            maxRow = maxCol;
        }
    }
    
    /**
     * Protected hook that lets a subclass return its own column format type.
     */
    protected com.tf.ccdoc.ColumnFormat createColumnFormat(int minCol, int maxCol, short width, short xfindex ){
        return new com.tf.ccdoc.ColumnFormat(minCol, maxCol, width, xfindex);
    }

    
    /**
     * Two column fields are discarded. In the option byte, bits 0-2 give the outline level, bit 4
     * collapsed, bit 5 hidden, bit 6 unsynced and bit 7 formatted, so 0xA1 is level 1, hidden and
     * formatted. The low 12 bits of the last word give the XF, used only for formatted rows; bits
     * 12 and 13 set the thick top and bottom borders.
     */
    private void readRowFormat() {
        int rowIndex = readRow();
        readColumn();
        readColumn();
        int nHeight = readUInt16();
        skip(4);
        int bufOption = readUInt8();
        int nOutlineLevel = 7 & bufOption;
        boolean bCollapsed = ((16 & bufOption)>> 4) == 1;
        boolean bHidden = ((32 & bufOption) >> 5) == 1;
        boolean bUnsynced = ((64 & bufOption) >> 6) == 1;
        boolean bFormatted = ((128 & bufOption) >> 7) == 1;
        skip(1);
        short nOption = (short) readUInt16();
        short nXFIndex = (short) (0x0FFF & nOption);
        boolean bThickTop = ((4096 & nOption) >> 12) == 1;
        boolean bThickBottom = ((8192 & nOption) >> 13) == 1;

        RowFormat rowSet = sheet.getRow(rowIndex);
        rowSet.getInfo().setHeight((short) nHeight);
        rowSet.getInfo().setHidden(bHidden);
        rowSet.getInfo().setOutlineLevel((byte) nOutlineLevel);
        rowSet.getInfo().setCollapsed(bCollapsed);
        rowSet.getInfo().setUnsynced(bUnsynced);
        rowSet.getInfo().setFormatted(bFormatted);
        
        rowSet.getInfo().setThickTop(bThickTop);
        rowSet.getInfo().setThickBottom(bThickBottom);
        if (bFormatted) {
            rowSet.getInfo().setXfIndex(xfMapper.mapXf(nXFIndex));
        }
        sheet.setRow(rowIndex, rowSet);

    }


    public boolean isTemplateMode() {
        return isTemplate;
    }

    /**
     * The length is a single byte, read just before the string.
     */
    public final String readShortEncodedString() {
        return readEncodedString(readUInt8());
    }

    public final String readEncodedString(int length) {
        return readEncodedString(length, charset);
    }

    /**
     * With flag bit 0 set, the path is read with getStringAt over two bytes per character;
     * otherwise as single-byte ISO-8859-1. No base is passed, so relative paths stay relative.
     */
    public com.tf.ccdoc.VirtualPath readVirtualPath(int cch, int flags) {
        String encoded = (flags & 1) != 0 ? getStringAt(cch * 2) : readEncodedString(cch, "ISO-8859-1");
        return new com.tf.ccdoc.VirtualPath(decodePath(encoded, null));
    }

    /**
     * Relative paths are resolved against sourcePath, which is null unless the input came from a
     * plain file path.
     */
    public com.tf.ccdoc.ExternalReference readExternalReference(int cch) {
        return new com.tf.ccdoc.ExternalReference(decodePath(readEncodedString(cch), sourcePath));
    }

    // An encoded BIFF5 EXTERNSHEET name or SUPBOOK virtual path. The first character gives its kind: 1 an encoded
    // file name, 0 an empty book, 2 the own sheet, 3 a sheet of the own book, 4 the own book; any other starts a
    // raw name in which 3 separates a DDE application from its topic. In an encoded file name: 1 a volume letter
    // ('@' a UNC server), 2 the root of the own volume, 3 a subdirectory, 4 the parent directory, 5 a volume name
    // after its length, 6-8 Excel's startup and library directories. An external sheet ("[book]sheet" in the
    // encoded name) comes back as "[path]sheet", a relative path resolved against base (the own book's directory).
    private static String decodePath(String encoded, String base) {
        char kind = encoded.length() > 0 ? encoded.charAt(0) : 0;
        // Kinds 0, 2, 3 and 4 drop only the first character, so "\3Sheet2" gives "Sheet2"; an
        // empty string takes kind 0 and returns "".
        if (kind < 5 && kind != 1) {
            return encoded.substring(Math.min(1, encoded.length()));
        }
        if (kind != 1) {
            // A raw name keeps every character except code 3, so "app\3topic" gives "app|topic".
            return encoded.replace('\3', '|');
        }
        String separator = java.io.File.separator;
        StringBuffer path = new StringBuffer();
        String sheetName = null;
        boolean relative = true;
        for (int i = 1; i < encoded.length() && sheetName == null; i++) {
            char ch = encoded.charAt(i);
            // The path stays relative only when its first code after the kind is 3, 4 or a
            // character of 9 or above; codes 1, 2 and 5 to 8 there make it absolute.
            if (i == 1 && ch != 3 && ch != 4 && ch < 9) {
                relative = false;
            }
            if (ch == 1 && i + 1 < encoded.length()) {
                char volume = encoded.charAt(++i);
                path.append(volume == '@' ? separator + separator : volume + ":" + separator);
            } else if (ch == 2 || ch == 3) {
                path.append(separator);
            } else if (ch == 4) {
                path.append("..").append(separator);
            } else if (ch == 5 && i + 1 < encoded.length()) {
                // The character after code 5 is a length; that many characters are copied and
                // skipped, clipped at the end of the string.
                int len = encoded.charAt(++i);
                path.append(encoded.substring(i + 1, Math.min(i + 1 + len, encoded.length())));
                i += len;
            } else if (ch == ']') {
                sheetName = encoded.substring(i + 1);
            } else if (ch > 8 && ch != '[') {
                path.append(ch);
            }
        }
        if (sheetName == null) {
            return path.toString();
        }
        // With separator "/", "\1dir\3[Book.xls]Sheet1" yields "[" + base + "dir/Book.xls]Sheet1",
        // the base being added only to a relative path with a non-null base.
        return "[" + (relative && base != null ? base : "") + path + "]" + sheetName;
    }

    public final com.tf.ccdoc.Workbook getDocument() {
        return document;
    }

    public final Sheet getSheet() {
        return sheet;
    }

    public final XfMapper getXfMapper() {
        return xfMapper;
    }

    public FormulaParser getFormulaParser() {
        return formulaParser;
    }

    /**
     * Throws when no input was set; otherwise it either returns true or lets the FilterException
     * from loadWorkbook propagate.
     */
    public boolean load() throws IOException {
        if (fileBytes == null) {
            throw new IllegalStateException("no file bytes!! call setInput() first");
        }
        loadWorkbook();
        return true;
    }

    public String getFormatName() {
        return "XLS";
    }

    /**
     * Returns 0 both for one sheet and for no sheets.
     */
    public int getLastSheetIndex() {
        return Math.max(sheetCount - 1, 0);
    }

    public int getFirstSheetIndex() {
        return 0;
    }

    public int getCurrentSheetIndex() {
        return currentSheetIndex;
    }

    public com.tf.ccdoc.Workbook getWorkbook() {
        return document;
    }

    public FilterInfo[] getImportFilters() {
        return null;
    }

    public FilterInfo[] getExportFilters() {
        return null;
    }

    /**
     * Returns 5 for template files and 0 for all others.
     */
    public int getFileVersion() {
        return isTemplateMode() ? 5 : 0;
    }

    /**
     * Uses the context's bytes when present. Otherwise a path ending in ".zip" is opened and the
     * entry named by the label plus ".xlt" is read, throwing IOException when it is missing; any
     * other path is read whole and its parent directory becomes sourcePath.
     */
    public void setInput(FilterContext input) throws IOException {
        fileBytes = input.getData();
        if (fileBytes == null) {
            String path = input.getName();
            String name = input.getLabel();
            if (path.endsWith(".zip")) {
                ZipFile file = new ZipFile(path);
                try {
                    ZipEntry entry = file.getEntry(name + ".xlt");
                    if (entry == null) {
                        throw new IOException(name + " not found in the zip file.");
                    }
                    InputStream inputStream = file.getInputStream(entry);
                    fileBytes = XFUtil.readFully(inputStream);
                    inputStream.close();
                } finally {
                    file.close();
                }
            } else {
                sourcePath = com.tf.calcview.util.PathUtil.getParentPath(path);
                InputStream input2 = XFUtil.open(new XFile(path));
                fileBytes = XFUtil.readFully(input2);
                input2.close();
            }
        }
    }

    /**
     * Reads the whole stream into memory and closes it; sourcePath is left unchanged, so relative
     * external references get no base.
     */
    public void setInputStream(InputStream input) throws IOException {
        fileBytes = XFUtil.readFully(input);
        input.close();
    }

    /**
     * Null until load has run; afterwards it holds the codes collected during that load.
     */
    public Vector getMessageCodes() {
        return messageCodes;
    }

}
