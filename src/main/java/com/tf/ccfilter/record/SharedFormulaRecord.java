/*
 * Builds a ConditionalRule from the record and adds it to the given table. The record holds row
 * bytes, two length words, a flag word, up to three optional blocks chosen by flag bits, and then
 * one or two parsed formulas.
 */
package com.tf.ccfilter.record;

import com.tf.ccdoc.ConditionalRule;
import com.tf.ccdoc.ConditionalRuleTable;
import com.tf.ccfilter.XlsBinaryReader;

public class SharedFormulaRecord extends Record {

	ConditionalRuleTable table;

	public SharedFormulaRecord(XlsBinaryReader reader, ConditionalRuleTable table) {
		super(reader);
		this.table = table;
	}

	/** overrides com.tf.ccfilter.record.Record.process() */
	public void process() {
		XlsBinaryReader reader = getReader();
		int firstRow = reader.readUInt8();
		int lastRow = reader.readUInt8();
		int firstColumn = reader.readShort();
		int lastColumn = reader.readShort();

		int flags = reader.readInt();
		reader.skip(2);

		boolean containsArrayFormula = ((flags & 0x4000000) >> 26) == 1,
				containsTable = ((flags & 0x10000000) >> 28) == 1,
				containsShrFmlaRecord = ((flags & 0x20000000) >> 29) == 1;

		int nra0 = 0, nra1 = 0;
		int nrb0 = 0, nrb1 = 0;
		int nrc0 = 0, nrc1 = 0;
		int nrd0 = 0, nrd1 = 0;
		int reserved = 0;
		int Reznt0 = 0;
		int tableFirstColumn = 0;
		int tableFirstrow = 0;
		int tableLastColumn = 0;

		// Bits 26, 28 and 29 select the blocks, which are read in this order. With 2-byte shorts
		// and 4-byte ints the first block takes 118 bytes, the second 8 and the third 4.
		if (containsArrayFormula) {
			reader.skip(64);
			nra0 = reader.readInt();
			nra1 = reader.readInt();
			nrb0 = reader.readShort();
			nrb1 = reader.readShort();
			nrc0 = reader.readUInt8();
			reader.skip(3);
			nrc1 = reader.readInt();
			reader.skip(4);
			nrd0 = reader.readInt();
			nrd1 = reader.readInt();
			reserved = reader.readInt();
			reader.skip(16);
			reader.skip(2);
		}

		if (containsTable) {
			Reznt0 = reader.readShort();
			tableFirstColumn = reader.readInt();
			reader.skip(2);
		}

		if (containsShrFmlaRecord) {
			tableFirstrow = reader.readShort();
			tableLastColumn = reader.readShort();
		}

		byte[] TBBD = null;
		try {
			// firstColumn and lastColumn act as the byte lengths of the two formulas. The first
			// formula is parsed at the current position, then the reader skips firstColumn bytes,
			// and a second formula is parsed only when lastColumn is nonzero.
			TBBD = reader.getFormulaParser().parseSharedFormula(reader.data, reader.position, reader.recordLength, firstColumn, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		reader.skip(firstColumn);

		byte[] SharedFmla = null;
		if (lastColumn != 0) {
			try {
				SharedFmla = reader.getFormulaParser().parseSharedFormula(reader.data, reader.position, reader.recordLength, lastColumn, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// A formula that fails to parse is left null, and the rule is still added.
		ConditionalRule formula = new ConditionalRule(firstRow, lastRow, flags,
				TBBD, SharedFmla);

		if (containsArrayFormula) {
			formula.setFontBlock(nra0, nra1, nrb0, nrb1, nrc0, nrc1, nrd0, nrd1, reserved);
		}

		if (containsTable) {
			formula.setBorderBlock(Reznt0, tableFirstColumn);
		}

		if (containsShrFmlaRecord) {
			formula.setPatternBlock(tableFirstrow, tableLastColumn);
		}
		table.addRule(formula);
	}
}
