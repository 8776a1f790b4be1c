package com.tf.ccfilter.record;

import com.tf.ccdoc.ExternSheet;
import com.tf.ccfilter.XlsBinaryReader;

/**
 * Reads one NAME record and hands the name, its formula and flags to the reader. Fields are read
 * in the order they sit in the record.
 */
public class DefinedNameRecord extends Record {
    /** grbit The flags */
    private int flags;

    /** chKey Shortcut key */
    private int key = 0;

    /** cch The length of the name */
    private int nameLength = 0;

    /** cce The length of rgce */
    private int formulaSize = 0;

    /** ixals; raised to itab when itab is larger */
    private int ixals = 0;

    /** itab */
    private int tabIndex = 0;

    /** cchCustMenu The length of custom menu text */
    private int menuLength = 0;

    /** cchDescription The length of description text */
    private int descriptionLength = 0;

    /** cchHelptopic The length of help topic text */
    private int helpTopicLength = 0;

    /** cchStatustext The length of status bar text */
    private int statusTextLength = 0;

    /** rgch The defined name */
    private String text;

    /** rgce */
    private byte[] formula;

    public DefinedNameRecord(XlsBinaryReader reader) {
        super(reader);
    }

    public void process() {
        XlsBinaryReader reader = getReader();

        flags = reader.readShort();
        key = reader.readUInt8();
        nameLength = reader.readUInt8();
        formulaSize = reader.readShort();
        ixals = reader.readShort();
        tabIndex = reader.readShort();
        // The larger of ixals and itab is what gets passed to addDefinedName.
        if (tabIndex > ixals) {
            ixals = tabIndex;
        }
        menuLength = reader.readUInt8();
        descriptionLength = reader.readUInt8();
        helpTopicLength = reader.readUInt8();
        statusTextLength = reader.readUInt8();

        // In template mode the name is read with the encoded reader instead of as a Unicode
        // string.
        if (reader.isTemplateMode()) {
            text = reader.readEncodedString(nameLength);
        } else {
            text = reader.readUnicodeString(nameLength);
        }

        // Read the rgce bytes
        if (formulaSize > 0) {
            // Parsed only when cce is positive, so an empty rgce leaves formula null.
            formula = reader.getFormulaParser().parseSharedFormula(reader.data, reader.position,
                    reader.recordLength, formulaSize - 2, 2);
        }

        // Drop the formula when the entry it refers to is marked 0xFFFF
        if (formula != null && formula.length > 4) {
            // Bytes 3 and 4 form a little-endian table index. For example, 0x02 and 0x01 give
            // 0x0102 = 258.
            int v1 = formula[3] & 0xff;
            int v2 = (formula[4] & 0xff) << 8;
            int didx = v1 + v2;

            // If the lookup throws ArrayIndexOutOfBoundsException, the formula is kept as parsed.
            try {
                ExternSheet reference = (ExternSheet) reader.getDocument().getExternSheetTable().get(didx);
                if (reference.getSheetIndex() == 65535) {
                    formula = null;
                }
            } catch (ArrayIndexOutOfBoundsException ignored) {
            }
        }
        // The name is registered even when formula is null.
        reader.addDefinedName(text, formula, flags, ixals);
    }

    public String toString() {
        StringBuffer s = new StringBuffer();
        s.append("[NAME]" + '\n');

        s.append("    grbit = ").append(flags).append('\n');
        s.append("    chKey = ").append(key).append('\n');
        s.append("    cch = ").append(nameLength).append('\n');
        s.append("    cce = ").append(formulaSize).append('\n');
        s.append("    ixals = ").append(ixals).append('\n');
        s.append("    itab = ").append(tabIndex).append('\n');
        s.append("    cchCustMenu = ").append(menuLength).append('\n');
        s.append("    cchDescription = ").append(descriptionLength).append('\n');
        s.append("    cchHelptopic = ").append(helpTopicLength).append('\n');
        s.append("    cchStatustext = ").append(statusTextLength).append('\n');
        s.append("    rgch = ").append(text).append('\n');
        s.append("    rgce = ").append(formula).append('\n');

        s.append("[/NAME]" + '\n');

        return s.toString();
    }
}
