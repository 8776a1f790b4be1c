package com.tf.ccfilter.record;

import com.tf.ccdoc.SupBook;
import com.tf.ccdoc.VirtualPath;
import com.tf.ccfilter.XlsBinaryReader;

/**
 * Reads one SUPBOOK record and appends a SupBook to the document's book table.
 */
public class SupBookRecord extends Record {
    /**
     * Whether the record describes internal references or add-in functions
     */
    private boolean internal, addIn;

    /**
     * Ctabs (2 bytes): Number of sheets in the external workbook (only if it is
     * not internal reference or add-in functions)
     */
    private int sheetCount = 0;

    /** StVirtPath (variable): Virtual path to external book (only if not described above) */
    private VirtualPath virtualPath;

    /**
     * rgst (variable): Names of the sheets (length is Ctabs, only if not described above)
     */
    private String[] sheetNames;

    private SupBook supBook;

    public SupBookRecord(XlsBinaryReader aReader) {
        super(aReader);
    }

    public SupBook getSupBook() {
        return supBook;
    }

    public void process() {
        XlsBinaryReader reader = getReader();

        sheetCount = reader.readShort();
        // Created before the type is known, so internal and add-in books also carry Ctabs.
        supBook = new SupBook(sheetCount);
        // Reads the word at the current position. For external books, the following readShort
        // reads these same bytes as the path length.
        int type = reader.readShortAt(reader.position);
        internal = (type == 0x401);
        addIn = (type == 0x3A01);
        boolean isAnalysis = false;

        if (!internal && !addIn) {
            // Java evaluates the arguments left to right, so the 2-byte length is read before the
            // 1-byte value.
            virtualPath = reader.readVirtualPath(reader.readShort(), reader.readUInt8());
            sheetNames = new String[sheetCount];

            for (int i = 0; i < sheetCount; i++) {
                int nameLen = reader.readShort();
                sheetNames[i] = reader.readUnicodeString(nameLen);
            }
            final String path = virtualPath.getPath();
            // The length must exceed 8. "Analysis" alone is not flagged, but "Analysis1" is.
            if (path != null && path.length() > 8 && path.substring(0, 8).equals("Analysis")) {
                isAnalysis = true;
            }
        }
        supBook.setInternal(internal);
        supBook.setAddIn(addIn);
        supBook.setAnalysis(isAnalysis);
        
        // Internal and add-in books keep no sheet names or path.
        if (!internal && !addIn) {
            //the sheet names initialized.
            supBook.setSheetNames(sheetNames);
            supBook.setVirtualPath(virtualPath);
        }
        // Each record appends exactly one entry, so table positions follow record order.
        reader.getDocument().getBookTable().add(supBook);
    }

    public String toString() {
        StringBuffer s = new StringBuffer();
        s.append("[SUPBOOK]" + '\n');

        if (internal) {
            s.append("    Internal references").append('\n');
        }

        if (addIn) {
            s.append("    Add-in functions").append('\n');
        }

        if (!internal && !addIn) {
            s.append("    Ctabs = ").append(sheetCount).append('\n');

            if (virtualPath != null) {
                s.append("    StVirtPath = ").append(virtualPath.toString()).append('\n');
            }

            if (sheetNames != null) {
                for (int i = 0; i < sheetNames.length; i++) {
                    s.append("    ").append(sheetNames[i]).append('\n');
                }
            }
        }

        s.append("[/SUPBOOK]" + '\n');

        return s.toString();
    }
}
