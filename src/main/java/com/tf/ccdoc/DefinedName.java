/*
 * Keeps a defined name with the workbook it belongs to; name and formula bytes can be read back,
 * options and sheetIndex are stored as passed, and builtinIndex stays 0 until setBuiltinIndex
 * runs.
 */
package com.tf.ccdoc;

/**
 * A NAME record: name, parsed formula (may be null), option flags, sheet index (0 = global).
 */
public class DefinedName {
    private Workbook book;
    private String name;
    private byte[] formula;
    private int options;
    private short sheetIndex;
    private byte builtinIndex;

    public DefinedName(Workbook book, String name, byte[] formula, int options, short sheetIndex) {
        this.book = book;
        this.name = name;
        this.formula = formula;
        this.options = options;
        this.sheetIndex = sheetIndex;
    }
    public void setBuiltinIndex(byte index) {
        this.builtinIndex = index;
    }
    public byte[] getFormula() {
        return formula;
    }
    public String getName() {
        return name;
    }
}
