/*
 * Rewrites a formula's token stream from one of two input layouts, chosen by the relative flag,
 * into an output layout; convertToken dispatches each token and then copies, drops or re-encodes
 * its operand bytes. Cell references become 4-byte row and column values that carry their relative
 * flag in bit 31. 3-D references and external names are mapped onto entries of the document's book
 * and extern-sheet tables, and nested subexpression blocks get their converted size written back.
 * The output starts with a 2-byte length and ends with any array constants. localRefs,
 * externalRefs, localSheetIndex and refIndexes must be filled before parsing the references they
 * resolve.
 */
package com.tf.ccfilter;

import com.tf.ccdoc.BookEntry;
import com.tf.ccdoc.Document;
import com.tf.ccdoc.ExternSheet;
import com.tf.ccdoc.Workbook;
import com.tf.ccfilter.ptgs.PtgConstants;
import com.tf.ccfilter.ptgs.PtgTypes;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class FormulaParser extends FormulaConverter implements ControlCodes {

    /**
     * Selects the input layout: when true, row fields carry the two relative flags in bits 15 and
     * 14 and columns are one byte; when false, the flags sit in the 16-bit column field.
     */
    private boolean relative;
    private Workbook workbook;
    private Document document;
    private ExternIndexResolver helper;

    /**
     * Compared with a NAMEX token's extern index minus one; the default -1 matches only an extern
     * index of 0.
     */
    private int localSheetIndex = -1;
    /**
     * Both lists map a NAMEX token's zero-based name index to the index written out: localRefs for
     * local book entries and externalRefs for the entry matching localSheetIndex. They need an
     * entry for every index a formula uses, or get throws and parseTokens returns null.
     */
    private ArrayList localRefs = new ArrayList();
    private ArrayList externalRefs = new ArrayList();

    /**
     * Maps a 1-based extern-sheet number from relative-layout 3-D tokens, minus one, to an index
     * into the document's extern-sheet table.
     */
    private ArrayList refIndexes = new ArrayList();

    /**
     * Set by each parse call; while true, references to linked books do not set the document's
     * external-links flag.
     */
    private boolean sharedMode;

    public FormulaParser(Document document, boolean relative) {
        super();
        this.document = document;
        this.relative = relative;
        this.helper = new ExternIndexResolver();
    }

    public FormulaParser(Workbook workbook, boolean relative) {
        super();
        this.relative = relative;
        this.workbook= workbook;
        this.document = this.workbook.getDocument();
        this.helper = new ExternIndexResolver();
    }

    public void setLocalSheetIndex(int index) {
        this.localSheetIndex = index;
    }

    public void addLocalRef(int ref) {
        this.localRefs.add(new Integer(ref));
    }

    public void addExternalRef(int ref) {
        this.externalRefs.add(new Integer(ref));
    }

    public void setRefIndexes(ArrayList x) {
        this.refIndexes = x;
    }

    private boolean isRelative() {
        return this.relative;
    }

    public int readRow() {
        int row = readShort();
        // A negative row is only reported on standard output; it is still returned and used.
        if (row < 0) {
            System.out.println("CVFormulaParser::Row is NEGATIVE ");
        }
        return row;
    }

    public int readColumn() {
        // One byte in the relative layout and two bytes otherwise, matching where each layout
        // keeps the relative flags.
        return (isRelative() ? readByte() : readShort());
    }

    /**
     * Widens a row to four bytes and marks it relative by setting bit 31; for example, row 5 with
     * the flag set is written as 0x80000005.
     */
    private final void writeRowRef(int r, int relative) {
        if (isFlagSet(relative)) {
            r |= 0x80000000;
        }
        writeInt(r);
    }

    private final void writeRowRefPair(int r1, int rel1, int r2, int rel2) {
        writeRowRef(r1, rel1);
        writeRowRef(r2, rel2);
    }

    private final void writeColRef(int c, int relative) {
        if (isFlagSet(relative)) {
            c |= 0x80000000;
        }
        writeInt(c);
    }

    private final void writeColRefPair(int c1, int rel1, int c2, int rel2) {
        writeColRef(c1, rel1);
        writeColRef(c2, rel2);
    }

    /**
     * Row is read before column in both layouts. Relative-layout example: a packed row of 0xC005
     * gives rowRel 1, colRel 1 and row 5. The other layout masks the flags out of the column
     * instead and keeps 14 column bits.
     */
    private final void writeSingleRef() {
        int row, column, rowRel, colRel;
        row = readRow();
        column = readColumn();
        if (isRelative()) {
            rowRel = (0x8000 & row) >> 15;
            colRel = (0x4000 & row) >> 14;
            row &= 0x3fff;
        } else {
            rowRel = (0x8000 & column) >> 15;
            colRel = (0x4000 & column) >> 14;
            column &= 0x3fff;
        }
        writeRowRef(row, rowRel);
        writeColRef(column, colRel);
    }

    /**
     * The relative layout gives an extern-sheet number, 8 skipped bytes and first and last sheet
     * numbers, which createExternIndex turns into an extern-sheet table index. The other layout
     * reads that index directly and keeps only 8 column bits below the flags. Both then write the
     * 2-byte index followed by the 4-byte row and column.
     */
    private final void convertRef3d() throws Exception {
        int externSheetIndex = 0, firstSheetIndex = 0, lastSheetIndex = 0;
        int row = 0, column = 0, rowRel = 0, colRel = 0;
        int packedValue;
        int externIndex = 0;

        if (isRelative()) {
            externSheetIndex = readShort();
            skip(8);
            firstSheetIndex = readShort();
            lastSheetIndex = readShort();
            packedValue = readRow();
            column = readColumn();

            rowRel = (0x8000 & packedValue) >> 15;
            colRel = (0x4000 & packedValue) >> 14;
            row = packedValue & 0x3fff;

            externIndex = createExternIndex(externSheetIndex, firstSheetIndex, lastSheetIndex);

        } else {
            externIndex = readShort();
            row = readRow();
            packedValue = readColumn();

            rowRel = (0x8000 & packedValue) >> 15;
            colRel = (0x4000 & packedValue) >> 14;
            column = packedValue & 0xff;
        }

        markExternalLinks(externIndex);

        writeShort((short) externIndex);
        writeRowRef(row, rowRel);
        writeColRef(column, colRel);
    }

    /**
     * When the high byte of externSheetIndex is 0xff, the reference points into this book: an
     * internal BookEntry is added or found and the sheet numbers are kept as read. Otherwise
     * refIndexes (1-based, hence the -1) maps externSheetIndex to the first sheet's ExternSheet
     * and lastSheetIndex to the last one, whose book index is reused. Returns the index that
     * addOrFind gives for the combined entry.
     */
    private int createExternIndex(int externSheetIndex, int firstSheetIndex, int lastSheetIndex) {
        ExternSheet extern = null;
        if ((externSheetIndex & 0xff00) == 0xff00) {
            BookEntry manager = new BookEntry();
            manager.setInternal(true);
            int index = this.document.getBookTable().addOrFind(manager);
            extern =  new ExternSheet(index, firstSheetIndex, lastSheetIndex);
        } else {
            Integer index = (Integer) refIndexes.get(externSheetIndex-1);
            firstSheetIndex = ((ExternSheet) this.document.getExternSheetTable().get(index.intValue())).getSheetIndex();
            index = (Integer) refIndexes.get(lastSheetIndex-1);
            extern = (ExternSheet) this.document.getExternSheetTable().get(index.intValue());

            lastSheetIndex = extern.getSheetIndex();

            extern = new ExternSheet(extern.getBookIndex(), firstSheetIndex, lastSheetIndex);
        }

        return this.document.getExternSheetTable().addOrFind(extern);
    }

    /**
     * Flags the document only for linked books and only outside shared-formula parsing; nothing
     * here ever clears the flag.
     */
    private void markExternalLinks(int externalIndex) {
        ExternSheet extern = (ExternSheet) this.document.getExternSheetTable().get(externalIndex);
        BookEntry manager = (BookEntry) this.document.getBookTable().get(extern.getBookIndex());
        if (manager.isLinked() && !this.sharedMode){
            this.document.setHasExternalLinks(true);
        }
    }

    /**
     * Reads both rows before both columns, then splits the flags for each end of the range as
     * writeSingleRef does. Output is row1, row2, column1, column2, each 4 bytes.
     */
    private final void convertArea() {
        int row1, row2, column1, column2;
        int rowRel1, rowRel2, colRel1, colRel2;

        row1 = readRow();
        row2 = readRow();

        column1 = readColumn();
        column2 = readColumn();

        if (isRelative()) {
            rowRel1 = (0x8000 & row1) >> 15;
            colRel1 = (0x4000 & row1) >> 14;
            rowRel2 = (0x8000 & row2) >> 15;
            colRel2 = (0x4000 & row2) >> 14;
            row1 &= 0x3fff;
            row2 &= 0x3fff;
        } else {
            rowRel1 = (0x8000 & column1) >> 15;
            colRel1 = (0x4000 & column1) >> 14;
            rowRel2 = (0x8000 & column2) >> 15;
            colRel2 = (0x4000 & column2) >> 14;
            column1 &= 0x3fff;
            column2 &= 0x3fff;
        }

        writeRowRefPair(row1, rowRel1, row2, rowRel2);
        writeColRefPair(column1, colRel1, column2, colRel2);
    }

    /**
     * Handles the layouts as convertRef3d does, but reads two rows and two columns in that order
     * and writes them as pairs after the 2-byte extern index.
     */
    private final void convertArea3d() throws Exception {
        int externSheetIndex = 0, firstSheetIndex = 0, lastSheetIndex = 0;
        int row1, row2, column1, column2;
        int rowRel1, rowRel2, colRel1, colRel2;
        int externIndex;
        int packedValue1, packedValue2;

        if (isRelative()) {
            externSheetIndex = readShort();
            skip(8);
            firstSheetIndex = readShort();
            lastSheetIndex = readShort();
            packedValue1 = readRow();
            packedValue2 = readRow();
            column1 = readColumn();
            column2 = readColumn();

            rowRel1 = (0x8000 & packedValue1) >> 15;
            colRel1 = (0x4000 & packedValue1) >> 14;
            rowRel2 = (0x8000 & packedValue2) >> 15;
            colRel2 = (0x4000 & packedValue2) >> 14;
            row1 = packedValue1 & 0x3fff;
            row2 = packedValue2 & 0x3fff;

            externIndex = createExternIndex(externSheetIndex, firstSheetIndex, lastSheetIndex);
        }
        else {
            externIndex = readShort();
            row1 = readRow();
            row2 = readRow();
            packedValue1 = readColumn();
            packedValue2 = readColumn();

            rowRel1 = (0x8000 & packedValue1) >> 15;
            colRel1 = (0x4000 & packedValue1) >> 14;
            rowRel2 = (0x8000 & packedValue2) >> 15;
            colRel2 = (0x4000 & packedValue2) >> 14;
            column1 = packedValue1 & 0xff;
            column2 = packedValue2 & 0xff;
        }

        markExternalLinks(externIndex);

        writeShort((short) externIndex);
        writeRowRefPair(row1, rowRel1, row2, rowRel2);
        writeColRefPair(column1, colRel1, column2, colRel2);
    }

    /**
     * Re-encodes the text as UTF-16LE without a byte-order mark and writes its byte count before
     * it; for example, "ab" becomes the count 4 followed by 61 00 62 00. In the non-relative
     * layout, remainSize bytes are skipped between the length byte and the text: 0 for PTG_STR and
     * 1 for array values. If the charset is unsupported, only a stack trace is printed and neither
     * the count nor the text is written.
     */
    private final void convertStringConstant(int remainSize) {
        String _text;
        byte[] _textBytes;

        if (isRelative()) {
            int length = readByte();
            _text = readCharacters(length);

            try {
                _textBytes = _text.getBytes("UnicodeLittleUnmarked");

                writeByte((byte) _textBytes.length);
                writeBytes(_textBytes);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (length == 0) {
                // empty string: step both positions back one byte
                readPosition --;
                writePosition --;
            }

        }
        else {
            int length = readByte();
            skip(remainSize);
            _text = readString(length);

            try {
                _textBytes = _text.getBytes("UnicodeLittleUnmarked");

                writeByte((byte) _textBytes.length);
                writeBytes(_textBytes);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Widens the two 16-bit values of an EXP token to 4 bytes each.
     */
    private void convertExp() {
        int row = readShort();
        int column = readShort();
        writeInt(row);
        writeInt(column);
    }

    // number of tokens whose array values follow the formula
    private int arrayCount;
    /**
     * Only attribute type 0x10 is kept, rewritten with its 2 operand bytes. Type 0x4 carries a
     * count and count+1 two-byte entries, so a count of 3 skips 8 bytes; other types skip 2. A
     * dropped attribute also steps the output back one byte, so the next write overwrites the last
     * byte already written.
     */
    private void convertAttr () {

        int attrType = readByte();
        if (attrType == 0x10) {
            writeByte((byte)0x10);
            copyBytes(2);
        } else {
            if (attrType == 0x4) {
                int choiceCount = readShort();
                skip(2 * (choiceCount + 1));
            } else {
                skip(2);
            }
            writePosition--;
        }
    }

    /**
     * Keeps the 2-byte name index and drops the trailing bytes: 12 in the relative layout and 2
     * otherwise.
     */
    private final void convertName() {
        int n = readShort();

        if (isRelative())
            skip(12);
        else
            skip(2);

        writeShort((short) n);
    }


    private Document getDocument() {
        return document;
    }

    /**
     * In the non-relative layout the extern index is written as read and the name index one lower.
     * In the relative layout the extern index picks the kind of book entry: 0xfffe gives an
     * internal entry, localSheetIndex+1 gives an external one with the name mapped through
     * externalRefs, and anything else gives a local one mapped through localRefs. The index
     * written is that of an ExternSheet on that book with both sheet numbers set to 0xfffe.
     */
    private final void convertNameX() {

        int externSheetIndex;
        int nameIndex;
        externSheetIndex = readShort();

        if (isRelative())
            skip(8);
        else
            skip(0);

        // Made zero-based here; the same value indexes localRefs and externalRefs.
        nameIndex = readShort()-1;

        if (isRelative())
            skip(12);
        else
            skip(2);

        if (isRelative()) {
            ExternSheet extern;
            BookEntry manager;

            int index = 0;
            if (externSheetIndex == 0xfffe) {
                manager = new BookEntry();
                manager.setInternal(true);
                index = this.getDocument().getBookTable().addOrFind(manager);
            } else if (externSheetIndex-1 == this.localSheetIndex) {
                manager = new BookEntry();
                manager.setExternal(true);
                index = this.getDocument().getBookTable().addOrFind(manager);
                nameIndex = ((Integer)this.externalRefs.get(nameIndex)).intValue();
            } else {
                manager = new BookEntry();
                manager.setLocal(true);
                index = this.getDocument().getBookTable().addOrFind(manager);
                nameIndex = ((Integer)this.localRefs.get(nameIndex)).intValue();
            }

            extern =  new ExternSheet(index, 0xfffe, 0xfffe);

            externSheetIndex = this.getDocument().getExternSheetTable().addOrFind(extern);
        }

        writeShort((short)externSheetIndex);
        writeShort((short)nameIndex);
    }

    /**
     * The array's values come after the whole formula, so only the count is kept here for
     * convertArrayValues; the 7 operand bytes are copied unchanged.
     */
    private final void convertArray() {

        ++arrayCount;

        copyBytes(7);
    }

    /**
     * Input bytes are dropped and the output advances by 8, the size of the row and column written
     * for a plain reference, without writing values there.
     */
    private final void convertRefErr() {

        if (isRelative())
            skip(3);
        else
            skip(4);

        writePosition += 8;
    }

    /**
     * Reserves 16 output bytes in the same way, the size of two rows and two columns.
     */
    private final void convertAreaErr() {

        if (isRelative())
            skip(6);
        else
            skip(8);

        writePosition += 16;
    }

    /**
     * Skips 4 bytes before the size-prefixed block.
     */
    private final void convertMemArea()throws Exception {
        skip(4);
        convertSubexpression();
    }

    /**
     * Converts the tokens inside a size-prefixed block until the read position reaches the block's
     * end. It then overwrites the 2 reserved output bytes with the converted size, which can
     * differ from the input size because operands change width. For example, output starting at 20
     * and ending at 34 stores 12.
     */
    private final void convertSubexpression()throws Exception {
        int distance = readShort();

        int position = this.writePosition;
        int stopPos = readPosition + distance;

        this.writePosition += 2;

        while (readPosition < stopPos) {
            convertToken();
        }

        // write the converted block size in front of the block
        writeShortAt(position, (short) (this.writePosition - position - 2));
    }

    private final void convertMemErr()throws Exception {
        skip(4);
        convertSubexpression();
    }

    private final void convertMemNoMem()throws Exception {
        skip(4);
        convertSubexpression();
    }

    private final void convertMemFunc() throws Exception {
        convertSubexpression();
    }
    /**
     * Reads count arrays in token order, each as a 1-byte row count and a 2-byte column count,
     * which are stored one lower in the non-relative layout; both are written minus one. A zero
     * dimension returns false, which makes parseTokens return null. Each value starts with a type
     * byte: 0x0, 0x1, 0x4 and 0x10 copy 8 bytes, 0x2 is a string, and any other type writes
     * nothing and reads no payload. For example, relative input with 2 rows and 3 columns writes 1
     * and 2 and then reads 6 values.
     */
    private final boolean convertArrayValues(int count) {

        if (readPosition < this.limit) {

            int row, column, type;
            for (int i = 0; i < count; ++i) {

                row = readByte();
                column = readShort();

                if (!isRelative()) {
                    ++row;
                    ++column;
                }

                if (row == 0 || column == 0) {
                    return false;
                }

                writeByte((byte) (row - 1));
                writeShort((short) (column - 1));

                for (int x = 0; x < row; ++x) {
                    for (int y = 0; y < column; ++y){
                        type= readByte();
                        if(type == 0x0 || type == 0x1 || type == 0x4 || type == 0x10){
                            writeByte((byte)type);
                            copyBytes(8);
                        }
                        else if (type == 0x2){
                            writeByte((byte)type);
                            convertStringConstant(1);
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Output begins with 2 bytes left for the length. The first input short is the token size;
     * operands evaluate left to right, so readPosition has already moved past that field when it
     * is added.
     */
    public byte[] parseFormula(byte[] reference, int start, int length) {
        this.buffer = reference;
        this.readPosition = start;
        this.length = length;
        this.writePosition = 2;
        this.limit = this.length + 4;
        this.endPosition = readShort() + readPosition + 2;
        this.sharedMode = false;

        return parseTokens(false);
    }

    /**
     * Shared formulas carry no size field: the end is the start plus diff1 plus diff2. sharedMode
     * suppresses external-link flagging and skips trailing array values.
     */
    public byte[] parseSharedFormula(byte[] reference, int start, int length, int diff1, int diff2) {
        this.buffer = reference;
        this.readPosition = start;
        this.length = length;
        this.writePosition = 2;
        this.limit = this.length + 4;
        this.endPosition = readPosition + diff1 + diff2;
        this.sharedMode = true;

        return parseTokens(true);
    }

    /**
     * Any exception from a token, including a missing list or table entry, prints a stack trace
     * and returns null. Otherwise the length field is filled, array values are converted unless
     * this is a shared formula, and the result is a copy of output trimmed to writePosition; a
     * false from convertArrayValues also yields null.
     */
    private final byte[] parseTokens(boolean sharedMode) {
        byte[] cm = null;
        this.arrayCount = 0; // arrayCount value set 0
        while (hasMoreTokens()) {
            try {
                convertToken();
            } catch (Exception e) {
                e.printStackTrace();
                return cm;
            }
        }

        writeLengthAt(0, writePosition- 2);

        if (sharedMode || convertArrayValues(this.arrayCount)){
            cm = new byte[this.writePosition];
            System.arraycopy(this.output, 0, cm, 0, this.writePosition);
        }

        return cm;
    }


    /**
     * Resolves against the workbook when one was given at construction, and against the document
     * otherwise.
     */
    private int lookupExternIndex(int workbookIndex, int firstSheetIndex, int lastSheetIndex) {
        if (workbook != null) {
            helper.setDocument(workbook);
            return helper.findInDocument(workbookIndex, firstSheetIndex, lastSheetIndex);
        } else {
            helper.setDocument(document);
            return helper.findInDocument(workbookIndex, firstSheetIndex, lastSheetIndex);
        }
    }

    /**
     * Branch order decides which handler a token gets wherever the predicates overlap:
     * isMemFuncOrMemNToken is tested before isMemFuncToken, so the later branch sees only tokens
     * the earlier one rejected. A token matching no branch consumes nothing beyond readToken.
     */
    private final void convertToken() throws Exception {
        readToken();

        if (PtgTypes.isOperatorToken(this.token) || (this.token == PtgConstants.PTG_PAREN) || (this.token == PtgConstants.PTG_MISS_ARG)) {
            // no conversion needed
        } else if (this.token == PtgConstants.PTG_EXP) {
            convertExp();
        } else if (this.token == PtgConstants.PTG_ERR || this.token == PtgConstants.PTG_BOOL) {
            copyBytes(1);
        } else if (this.token == PtgConstants.PTG_STR) {
            convertStringConstant(0);
        } else if (this.token == PtgConstants.PTG_NUM) {
            copyBytes(8);
        } else if (PtgTypes.isFuncToken(this.token) || (this.token == PtgConstants.PTG_INT)) {
            copyBytes(2);
        } else if (PtgTypes.isFuncVarToken(this.token)) {
            copyBytes(3);
        } else if (this.token == PtgConstants.PTG_ATTR) {
            convertAttr();
        } else if (PtgTypes.isNameToken(this.token)) {
            convertName();
        } else if (PtgTypes.isNameXRefToken(this.token)) {
            convertNameX();
        } else if (PtgTypes.isRefToken(this.token) || PtgTypes.isRefNToken(this.token)) {
            writeSingleRef();
        } else if (PtgTypes.isRef3dToken(this.token) || PtgTypes.isRefErr3dToken(this.token)) {
            convertRef3d();
        } else if (PtgTypes.isAreaToken(this.token) || PtgTypes.isAreaNToken(this.token)) {
            convertArea();
        } else if (PtgTypes.isArea3dToken(this.token) || PtgTypes.isAreaErr3dToken(this.token)) {
            convertArea3d();
        } else if (PtgTypes.isArrayToken(this.token)) {
            convertArray();
        } else if (PtgTypes.isRefErrToken(this.token)) {
            convertRefErr();
        } else if (PtgTypes.isAreaErrToken(this.token)) {
            convertAreaErr();
        } else if (PtgTypes.isMemFuncOrMemNToken(this.token)) {
            convertSubexpression();
        } else if (PtgTypes.isMemAreaToken(this.token)) {
            convertMemArea();
        } else if (PtgTypes.isMemErrToken(this.token)) {
            convertMemErr();
        } else if (PtgTypes.isMemFuncToken(this.token)) {
            convertMemFunc();
        } else if (PtgTypes.isMemNoMemToken(this.token)) {
            convertMemNoMem();
        }
    }
}
