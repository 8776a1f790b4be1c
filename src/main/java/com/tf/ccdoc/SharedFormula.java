package com.tf.ccdoc;

/**
 * DATA. Despite the name: one CF rule (BIFF CF record): type, operator, flags, two parsed formulas, optional font/border/pattern blocks.
 */
public class SharedFormula {
    private int type;
    private int operator;
    private int flags;
    private byte[] formula1;
    private byte[] formula2;

    public SharedFormula(int type, int operator, int flags, byte[] formula1, byte[] formula2) {
        this.type = type;
        this.operator = operator;
        this.flags = flags;
        this.formula1 = formula1;
        this.formula2 = formula2;
    }
    public void setArrayInfo(int height, int options, int weight, int escapement, int underline, int color, int modified, int escModified, int reserved) {
        // TODO-GEN
    }
    public void setTableInfo(int lineStyles, int lineColors) {
        // TODO-GEN
    }
    public void setSharedInfo(int pattern, int patternColors) {
        // TODO-GEN
    }
}
