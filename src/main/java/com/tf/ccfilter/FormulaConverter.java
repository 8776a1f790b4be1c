package com.tf.ccfilter;

/**
 * LOGIC. Base of FormulaParser: reads BIFF formula tokens from a record buffer and writes the converted token stream. readToken() copies the ptg to the output (FormulaParser relies on it: operators need no further conversion and convertArray() removes it again with writePosition--).
 */
public abstract class FormulaConverter {
    public byte[] buffer;
    public int readPosition;
    public int length;
    public int limit;
    public int endPosition;
    public byte[] output;
    public int writePosition;
    public byte token;
    public FormulaConverter() {
    }
    public int readByte() {
        // TODO-GEN
        return 0;
    }
    public int readShort() {
        // TODO-GEN
        return 0;
    }
    public void skip(int n) {
        // TODO-GEN
    }
    public String readCharacters(int n) {
        // TODO-GEN
        return null;
    }
    public String readString(int cch) {
        // TODO-GEN
        return null;
    }
    public void readToken() {
        // TODO-GEN
    }
    public boolean hasMoreTokens() {
        // TODO-GEN
        return false;
    }
    public void writeByte(byte b) {
        // TODO-GEN
    }
    public void writeShort(short v) {
        // TODO-GEN
    }
    public void writeInt(int v) {
        // TODO-GEN
    }
    public void writeBytes(byte[] b) {
        // TODO-GEN
    }
    public void copyBytes(int n) {
        // TODO-GEN
    }
    public void writeShortAt(int pos, short v) {
        // TODO-GEN
    }
    public void writeLengthAt(int pos, int len) {
        // TODO-GEN
    }
    public boolean isFlagSet(int flag) {
        // TODO-GEN
        return false;
    }
}
