/*
 * Holds one CF rule's type, operator, flags and formula bytes as passed; the formula arrays are
 * kept, not copied, and only formula1 can be read back. The font, border and pattern blocks stay
 * null until their setters run.
 */
package com.tf.ccdoc;

/**
 * One CF rule (BIFF CF record): type, operator, flags, two parsed formulas, optional
 * font/border/pattern blocks.
 */
public class ConditionalRule {
    private int type;
    private int operator;
    private int flags;
    private byte[] formula1;
    private byte[] formula2;
    private int[] fontBlock;
    private int[] borderBlock;
    private int[] patternBlock;

    public ConditionalRule(int type, int operator, int flags, byte[] formula1, byte[] formula2) {
        this.type = type;
        this.operator = operator;
        this.flags = flags;
        this.formula1 = formula1;
        this.formula2 = formula2;
    }
    /**
     * Packs its nine arguments into one array in parameter order, replacing any earlier font
     * block; setBorderBlock and setPatternBlock do the same with two values each.
     */
    public void setFontBlock(int height, int options, int weight, int escapement, int underline, int color, int modified, int escModified, int reserved) {
        this.fontBlock = new int[] {height, options, weight, escapement, underline, color, modified, escModified, reserved};
    }
    public void setBorderBlock(int lineStyles, int lineColors) {
        this.borderBlock = new int[] {lineStyles, lineColors};
    }
    public void setPatternBlock(int pattern, int patternColors) {
        this.patternBlock = new int[] {pattern, patternColors};
    }
    public byte[] getFormula1() {
        return formula1;
    }
}
