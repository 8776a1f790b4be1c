/*
 * Reads an extern sheet record in one of two layouts and records the results in the document's
 * ExternSheetTable. Outside template mode it reads a counted list of book and sheet triples. In
 * template mode it reads one referenced sheet, registers a LinkTable for it in the book table, and
 * appends a single entry whose index becomes getResultIndex.
 */
package com.tf.ccfilter.record;

import com.tf.ccdoc.ExternSheetEntry;
import com.tf.ccdoc.ExternSheetTable;
import com.tf.ccdoc.ExternalReference;
import com.tf.ccdoc.LinkTable;
import com.tf.ccfilter.XlsBinaryReader;

import java.io.IOException;

public class ExternSheetRecord extends Record {

	private int index;

	private int count = 0;

	private ExternSheetEntry[] entries;
	
	
	private LinkTable sheetTable;
	private int resultIndex;

	public ExternSheetRecord(XlsBinaryReader reader, int index) {
		 super(reader);
		
		this.index = index;
	}

	public void process()  {
		
		XlsBinaryReader reader = getReader();
		
		if (reader.isTemplateMode()) {
			this.readSheet(reader);
		} else {

			this.readEntries(reader);
		}
	}

	private void readEntries(XlsBinaryReader reader)  {

		this.count = reader.readShort();

		entries = new ExternSheetEntry[count];
		// Each triple is stored both in the local array, which toString uses, and at the same
		// index in the document table, which is first grown to hold count entries.
		reader.getDocument().getExternSheetTable().ensureSize(count);
		
		int extBookIndex = 0;
		int first = 0;
		int last = 0;
		
		for (int i = 0; i < count; ++i) {

			extBookIndex = reader.readUInt16();
			first = reader.readUInt16();
			last = reader.readUInt16();
			
			// External Sheet Table
			ExternSheetEntry tableEntry = new ExternSheetEntry(
					extBookIndex, first, last);

			entries[i] = tableEntry;

			reader.getDocument().getExternSheetTable().setEntry(i, tableEntry);
		}
	}

	private void readSheet(XlsBinaryReader reader) {

		// The short at the current position sets the flags: 0x0401 marks the table internal and
		// 0x3A01 marks it add-in.
		int tabIdcode = reader.readShortAt(reader.position);
		
		this.sheetTable = new LinkTable();
		boolean isSelfRef = (tabIdcode == 0x0401), isAddInRef = (tabIdcode == 0x3A01);

		ExternalReference exNameRec = reader.readExternalReference(reader.readUInt8());

		String auxName, sheetName = exNameRec.getName();
		int iFind = sheetName.indexOf("]");
		
		
		if (iFind != -1) {
			String sPath;
			// A name such as [book.xls]Data splits into path book.xls and sheet Data; the path
			// runs from index 1 up to the last ']'.
			sPath = sheetName.substring(1, sheetName
					.lastIndexOf(']'));
			exNameRec.setPath(sPath);
			iFind = sheetName.lastIndexOf(']');
			auxName = sheetName.substring(iFind + 1);
		} else {
			auxName = sheetName;
		}

		boolean isAnalysisFun = false;
		if (sheetName != null && sheetName.length() > 8
				&& sheetName.substring(0, 8).equals("Analysis")) {
			isAnalysisFun = true;
		}

		this.sheetTable.setInternal(isSelfRef);
		this.sheetTable.setAddIn(isAddInRef);
		this.sheetTable.setAnalysis(isAnalysisFun);
		this.sheetTable.setExternalReference(exNameRec);
		
		int linkTableIdx = this.sheetTable.addSheetName(auxName);
		
		// iFind is reused to hold the new link table's index in the book table, and that index
		// becomes the entry's book index.
		iFind = reader.getDocument().getBookTable().add(this.sheetTable);
		
		ExternSheetTable EST = null;

		int sheetIdx,usage;
		sheetIdx=usage=-1;
		EST = reader.getDocument().getExternSheetTable();
		try {

			String[] sheetName_ = this.sheetTable.getWorkbookSource().readSheetNames();
			this.sheetTable.setSheetNames(sheetName_);
			this.sheetTable.setSheetCount(sheetName_.length);
			// When several source sheets share the name, the last match wins. With no match both
			// indexes stay -1. If reading the names throws IOException, the sheet's position in
			// the link table is used instead.
			for (int i = 0; i < sheetName_.length; i++) {
				if (sheetName_[i].equals(auxName)) {
					sheetIdx = i;
					usage = i;
				}
			}
		} catch (IOException e) {
			sheetIdx = linkTableIdx;
			usage = linkTableIdx;
		}

		this.resultIndex = EST.addEntry(new ExternSheetEntry(iFind,
				sheetIdx, usage));
	}

	public String toString() {

		StringBuffer buf = new StringBuffer();

		buf.append("[EXTERNSHEET]\n");
		buf.append("    Count of XTI : ").append(this.count).append('\n');
		if (this.entries != null) {
			for (int i = 0; i < this.entries.length; ++i) {
				buf.append("    ").append(entries[i].toString()).append('\n');
			}
		}

		buf.append("[/EXTERNSHEET]\n");
		return buf.toString();
	}

	public LinkTable getSheetTable() {
		return this.sheetTable;
	}

	public int getResultIndex() {
		return this.resultIndex;
	}
}
