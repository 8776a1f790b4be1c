/*
 * Reads the workbook file named by the first argument into a Workbook and prints every cell whose
 * value is not null as a cell name and text, sheet by sheet. Names ending in .csv or .tsv go to
 * the text importer with a comma or tab separator, and every other name goes to the binary reader.
 * Each loader gets a FilterContext on the path before load runs.
 */
import com.tf.ccdoc.Sheet;
import com.tf.ccdoc.Workbook;
import com.tf.ccfilter.FilterContext;
import com.tf.ccfilter.TextSheetImporter;
import com.tf.ccfilter.XlsBinaryReader;

/**
 * Loads the .xls, .csv or .tsv file given on the command line and prints each sheet's non-empty cells.
 */
public class PrintWorkbook {
    /**
     * Parallel to ERRORS: the code at position i prints as the text at position i.
     */
    private static final int[] ERROR_CODES = {0x00, 0x07, 0x0F, 0x17, 0x1D, 0x24, 0x2A};
    private static final String[] ERRORS = {"#NULL!", "#DIV/0!", "#VALUE!", "#REF!", "#NAME?", "#NUM!", "#N/A"};

    public static void main(String[] args) throws Exception {
        String path = args[0];
        Workbook book = new Workbook();
        if (path.endsWith(".csv") || path.endsWith(".tsv")) {
            TextSheetImporter importer = new TextSheetImporter(book, path.endsWith(".tsv") ? "\t" : ",");
            importer.loadFile(new FilterContext(path));
            importer.load();
        } else {
            XlsBinaryReader reader = new XlsBinaryReader(book);
            reader.setInput(new FilterContext(path));
            reader.load();
        }
        for (int i = 0; i < book.getSheetCount(); i++) {
            Sheet sheet = book.getSheet(i);
            System.out.println("sheet " + sheet.getName());
            for (int row = sheet.getFirstRow(); row <= sheet.getLastRow(); row++) {
                for (int col = 0; col <= sheet.getRow(row).getCellRange().getLastColumn(); col++) {
                    Object value = sheet.getCellValue(row, col);
                    if (value != null) {
                        System.out.println("  " + toName(row, col) + " = " + toText(value));
                    }
                }
            }
        }
    }

    private static String toName(int row, int col) {
        String name = "";
        // col++ makes the index 1-based; each pass takes one letter from (col - 1) % 26 and
        // continues with (col - 1) / 26. For row 4, col 27: 28 gives 'B', then 1 gives 'A', so the
        // name is AB5.
        for (col++; col > 0; col = (col - 1) / 26) {
            name = (char) ('A' + (col - 1) % 26) + name;
        }
        return name + (row + 1);
    }

    private static String toText(Object value) {
        if (value instanceof Byte) {
            for (int i = 0; i < ERROR_CODES.length; i++) {
                if (ERROR_CODES[i] == ((Byte) value).intValue()) {
                    return ERRORS[i];
                }
            }
        } else if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? "TRUE" : "FALSE";
        } else if (value instanceof Double && ((Double) value).doubleValue() == Math.rint(((Double) value).doubleValue())) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }
}
