/*
 * Decodes one external name record into an ExternalName and files it according to the owning
 * LinkTable. External and internal tables add the name to the document's name lists and report the
 * new index to the formula parser. User-defined tables keep the name themselves, and add-in tables
 * store nothing.
 */
package com.tf.ccfilter.record;

import com.tf.ccdoc.ExternalName;
import com.tf.ccdoc.LinkTable;
import com.tf.ccfilter.RecordReader;
import com.tf.ccfilter.XlsBinaryReader;

public class ExternNameRecord extends Record {

	private boolean builtin;
	private boolean wantAdvise;
	private boolean wantPict;
	private boolean ole;
	private boolean oleLink;
	private String externalName;
	private byte[] nameBytes;
	private LinkTable linkTable;
	private String fullName = null;

	public ExternNameRecord(XlsBinaryReader reader, LinkTable linkTable) {
		super(reader);
		this.linkTable = linkTable;
	}

	public String getFullName() {
		return fullName;
	}

	public void process()  {
		XlsBinaryReader reader = getReader();

		int optionFlags = reader.readShort();

		// Bits 0 to 4 of the option word become five flags; bits 3 and 4 together decide whether
		// the rest of the record is read as a plain name with a formula or as an OLE/DDE entry.
		this.builtin = ((optionFlags & 0x1) == 1) ? true : false;
		this.wantAdvise = ((((optionFlags & 0x2) >> 1) == 1) ? true : false);
		this.wantPict = ((((optionFlags & 0x4) >> 2) == 1) ? true : false);
		this.ole = ((((optionFlags & 0x8) >> 3) == 1) ? true : false);
		this.oleLink = ((((optionFlags & 0x10) >> 4) == 1) ? true : false);
		int ddeOleNameIndex = 0;

		boolean isExternal = ole || oleLink;

		String ddeOleId = null;
		// A plain name skips four bytes, reads the name and parses the remaining record bytes as
		// its formula. The other branch leaves externalName and nameBytes null.
		if (isExternal == false) {
			reader.skip(4);

			if (reader.isTemplateMode())
				externalName = reader.readShortEncodedString();
			else
				externalName = reader.readUnicodeString();

			nameBytes = reader.getFormulaParser().parseFormula(reader.data, reader.position, reader.recordLength);

		} else {
			String s1 = RecordReader.toHexByte(reader.readUInt8());
			String s2 = RecordReader.toHexByte(reader.readUInt8());
			String s3 = RecordReader.toHexByte(reader.readUInt8());
			String s4 = RecordReader.toHexByte(reader.readUInt8());
			// The four bytes just read are read again as one int for the name index. fullName
			// joins their hex forms last byte first, so bytes read as A, B, C, D give D C B A.
			reader.position -= 4;
			ddeOleNameIndex = reader.readInt();
			fullName = s4 + s3 + s2 + s1;

			ddeOleId = reader.readUnicodeString();
			// Consumes one trailing byte after the identifier string.
			reader.readUInt8();
		}

		ExternalName name = new ExternalName(externalName,nameBytes,
				(short) optionFlags);

		if (isExternal) {
			name.setNameIndex(ddeOleNameIndex);
			name.setDdeOleId(ddeOleId);
		}

		int index = 0;
		if (this.linkTable.isExternal()) { // External
			index = reader.getDocument().getExternalNames().addName(name);
			if (reader.getFormulaParser() != null)
				reader.getFormulaParser().addExternalRef(index);
		} else if (this.linkTable.isInternal()) { // Internal
			index = reader.getDocument().getInternalNames().addName(name);

			if (reader.getFormulaParser() != null)
				reader.getFormulaParser().addLocalRef(index);
		} else if (this.linkTable.isAddIn()) { // Add-In
		} else { // User-Defined
			this.linkTable.getUserNames().addName(name);
		}
	}

	public String toString() {

		StringBuffer result = new StringBuffer();
		result.append("[EXTERNNAME]\n");
		result.append("    Builtin = ").append(this.builtin).append('\n');
		result.append("    WantAdvise = ").append(this.wantAdvise).append('\n');
		result.append("    WantPict = ").append(this.wantPict).append('\n');
		result.append("    Ole = ").append(this.ole).append('\n');
		result.append("    OleLink = ").append(this.oleLink).append('\n');
		result.append("    External Name = ").append(this.externalName).append('\n');
		result.append("[/EXTERNNAME]\n");
		return result.toString();
	}
}
