/*
 * Reads a font record into a FontInfo and stores it in the shared fonts map, keyed by its index as
 * a decimal string such as "3". Only font 0 is also written to the document's font table.
 */
package com.tf.ccfilter.record;

import com.tf.ccfilter.XfMapper;
import com.tf.ccfilter.XlsBinaryReader;
import com.tf.xcom.ccformat.format.FontInfo;

import java.util.HashMap;

public class FontRecord extends Record {

	private int fontIndex;

	private int size;
	public String fontName;
	private int family;
	private int charset;
	private HashMap fonts;

	public FontRecord(XlsBinaryReader reader, HashMap fonts, int fontIndex) {
		super(reader);
		this.fonts = fonts;
		this.fontIndex = fontIndex;
	}

	/** overrides com.tf.ccfilter.record.Record.process() */
	public void process() {

		XlsBinaryReader reader = getReader();
		XfMapper xfMapper = reader.getXfMapper();

		int heightOfFont = reader.readShort();
		int tmp = reader.readUInt8();
		// Bit 1 of the option byte is italic and bit 3 is strike-out.
		int italic = (tmp & 0x2) >> 1;
		int strikeOut = (tmp & 0x8) >> 3;
		reader.skip(1);
		int color = reader.readShort();
		int weight = reader.readShort();
		int superscript = reader.readShort();
		int underline = reader.readUInt8();
		this.family = reader.readUInt8();
		this.charset = reader.readUInt8();
		reader.skip(1);
		// Legacy-layout fonts use the short encoded name string; all others use a Unicode string.
		this.fontName = (xfMapper.isLegacyLayout()
				? reader.readShortEncodedString()
				: reader.readUnicodeString());
		// Height is in twentieths of a point and the division truncates: 220 gives 11, and 230
		// also gives 11.
		this.size = heightOfFont / 20;

		byte em = xfMapper.mapColor(color);
		// Bold only when the weight equals 0x2BC exactly, so heavier weights such as 0x320 are not
		// bold.
		FontInfo f = new FontInfo(this.fontName,
				(short) this.size, em, weight == 0x2BC,
				xfMapper.toFlag(italic), (byte) underline, xfMapper.toFlag(strikeOut),
				(byte) superscript);

		if (this.fontIndex == 0) {
			reader.getDocument().getFontTable().setEntry(fontIndex, f);
		}
		
		this.fonts.put(this.fontIndex + "", f);
	}

	public String toString() {

		StringBuffer result = new StringBuffer();
		result.append("[" + this.fontIndex + " FONT]\n");
		result.append("    Name = ").append(this.fontName).append('\n');
		result.append("    Size = ").append(this.size).append('\n');
		result.append("    Family = ").append(this.family).append('\n');
		result.append("    Charset = ")
				.append(this.charset)
				.append('\n');
		result.append("[/FONT]\n");
		return result.toString();
	}
}
