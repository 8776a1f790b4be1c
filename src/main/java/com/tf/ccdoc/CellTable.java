/*
 * Maps a (row, col) pair to a cell value and its XF index, kept together in one two-element array.
 */
package com.tf.ccdoc;

import java.util.HashMap;

/**
 * Cell storage of a sheet.
 */
public class CellTable {
    private HashMap cells = new HashMap();

    /**
     * Row goes above bit 16 and col into the low 16 bits: row 2, col 3 gives 131075; keys stay
     * distinct only for col 0 to 65535.
     */
    private static Long key(int row, int col) {
        return new Long(((long) row << 16) | col);
    }

    public void setCell(int row, int col, Object value, short xf) {
        cells.put(key(row, col), new Object[] {value, new Short(xf)});
    }

    public boolean hasCell(int row, int col) {
        return cells.containsKey(key(row, col));
    }

    public Object getValue(int row, int col) {
        Object[] cell = (Object[]) cells.get(key(row, col));
        return cell == null ? null : cell[0];
    }

    /**
     * An absent cell also gives 0, so use hasCell to tell it from XF 0.
     */
    public short getXfIndex(int row, int col) {
        Object[] cell = (Object[]) cells.get(key(row, col));
        return cell == null ? 0 : ((Short) cell[1]).shortValue();
    }

    public int getCellCount() {
        return cells.size();
    }
}
