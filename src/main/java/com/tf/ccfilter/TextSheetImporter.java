/*
 * Imports delimited text into a sheet. loadFile reads the whole file into memory. load requires
 * those bytes; it decodes them with the encoding held in TextImportDialog, adds a sheet and fills
 * cells row by row. Each logical line, which may span several physical lines inside quoted fields,
 * is split by DelimitedFields, and every non-blank field is parsed by the SheetModel into a cell
 * value. The byte and char totals are reported through getByteCount and getCharCount.
 */
package com.tf.ccfilter;

import com.tf.io.XFUtil;
import com.tf.io.XFile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class TextSheetImporter extends Separators implements DataImporter, com.tf.calcview.util.ImportProgress {

    /**
     * The sheet in which text will be imported
     */
    protected com.tf.ccdoc.SheetModel sheetModel;
    protected com.tf.ccdoc.Workbook document;
    private byte[] fileBytes;
    private String delimiter;
    private CharStream reader;
    private int charCount;

    /**
     * Puts the sheet in mode 1 and resets it before any import.
     */
    public TextSheetImporter(com.tf.ccdoc.SheetModel sheet, String delimiter) {
        sheetModel = sheet;
        sheetModel.setMode(1);
        sheetModel.reset();
        document = sheetModel.getDocument();

        this.delimiter = delimiter;
    }

    public final void parseContent() throws IOException {
        try {
            // encoding을 정하자
            String encoding = com.tf.calcview.dlgs.TextImportDialog.encoding;

            // The whole byte array is decoded with the encoding read from the dialog's static
            // field.
            reader = new CharStream(new InputStreamReader(new ByteArrayInputStream(fileBytes), encoding));

            startSheet();
            parseRows();
        } catch (IOException e) {
            if (com.tf.common.debug.DebugFlags.ENABLED) {
                e.printStackTrace();
            }
            // Any IOException from reading is rethrown as FilterException with code 3; the reader
            // is closed in finally either way.
            throw new com.tf.common.filter.FilterException(3);
        } finally {
            closeReader();
        }
    }

    private void startSheet() {
        document.addSheet("Sheet");
    }

    /**
     * Any exception from close is printed and swallowed, including the case where reader was never
     * created because the encoding was rejected.
     */
    private void closeReader() {
        try {
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseRows() throws IOException {
        String line = null;
        int row;
        // At most rows 0 through 65535, 65536 rows, are filled; reading stops there even if lines
        // remain.
        for (row = 0; (line = readLogicalLine()) != null && row <= 65535; row++) {
            Object[] items = new DelimitedFields(line, delimiter).toArray();
            for (int col = 0; col < items.length; col++) {
                String cellValue = (String) items[col];
                // A blank or whitespace-only field leaves its cell empty but still takes a column.
                if (cellValue != null && !cellValue.trim().equals("")) {
                    setCell(row, col, cellValue);
                }
            }

            // Counts the chars of the logical line, including the newlines joined into it, not
            // bytes.
            this.charCount += line.length();
        }
    }

    /**
     * Joins physical lines while a quoted field is still open. With delimiter ",", the lines a,"b
     * and c",d are joined with a newline between them. The first line's last quote is the one
     * right after the delimiter, so another line is read. The second line has no delimiter-quote
     * pair, and its last quote is not at position 0, so reading stops.
     */
    private String readLogicalLine() throws IOException {
        String line = reader.nextLine();
        String logicalLine = line;

        int lastQuotePos = -1;
        int lastDoubleQuotePos = -1;
        boolean firstQuote = false;

        while (line != null) {
            lastDoubleQuotePos = line.lastIndexOf(delimiter + "\"");
            lastQuotePos = line.lastIndexOf("\"");
            if (lastDoubleQuotePos != -1) {
                if (lastQuotePos > lastDoubleQuotePos + 1) {
                    break;
                } else {
                    firstQuote = true;
                    line = reader.nextLine();
                    if (line != null) {
                        logicalLine = logicalLine + "\n" + line;
                    }
                }
            } else {
                if (lastQuotePos == 0 && !firstQuote) {
                    firstQuote = true;
                    line = reader.nextLine();
                    if (line != null) {
                        logicalLine = logicalLine + "\n" + line;
                    }
                } else if (lastQuotePos == -1 && firstQuote) {
                    line = reader.nextLine();
                    if (line != null) {
                        logicalLine = logicalLine + "\n" + line;
                    }
                } else {
                    break;
                }
            }
        }
        return logicalLine;
    }

    protected void setCell(int row, int column, String value) throws IOException {
        document.setCellValue(row, column, sheetModel.parseValue(value),
                            (short) 0);
    }

    public com.tf.ccdoc.SheetModel getSheet() {
        return sheetModel;
    }

    public boolean load() throws IOException {
        // loadFile must have run first; otherwise load throws IllegalStateException.
        if (this.fileBytes == null) {
            throw new IllegalStateException("no file bytes!! call setInput() first");
        } else {
            parseContent();
        }
        return true;
    }

    public LocalizedString[] getConditionalRanges() {
        return null;
    }

    public LocalizedString[] getValidationRanges() {
        return null;
    }

    public int getByteCount() {
        if (fileBytes == null)
            return 0;

        return fileBytes.length;
    }

    public int getSkipRowCount() {
        return 0;
    }

    public int getCharCount() {
        return this.charCount;
    }

    public int getDataSourceType() {
        // 3 for a tab delimiter, 2 for any other.
        return (delimiter.equals("\t") ? 3 : 2);
    }

    public void loadFile(FilterContext context) throws IOException {
        fileBytes = XFUtil.readBytes(new XFile(context.getName()));
    }
}
