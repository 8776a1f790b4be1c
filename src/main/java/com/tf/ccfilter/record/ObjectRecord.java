/*
 * Reads a hyperlink record for the reader's current sheet. The record holds a cell range and a
 * flag word, followed by optional display name, target frame, moniker and location strings, in
 * that order, each gated by a flag bit.
 */
package com.tf.ccfilter.record;

import com.tf.ccdoc.CellRange;
import com.tf.ccdoc.Hyperlink;
import com.tf.ccfilter.XlsBinaryReader;
import com.tf.common.i18n.CharsetUtil;

public class ObjectRecord extends Record {

	public ObjectRecord(XlsBinaryReader reader) {
		super(reader);
	}

	/** overrides com.tf.ccfilter.record.Record.process() */
	public void process() {

		XlsBinaryReader reader = getReader();
		int firstRow = reader.readShort();
		int lastRow = reader.readShort();
		int firstColumn = reader.readShort();
		int lastColumn = reader.readShort();
		
		// The range is read as rows then columns, but it is passed as first row, first column,
		// last row, last column.
		CellRange range = new CellRange(firstRow,firstColumn,lastRow,lastColumn);
		reader.skip(20);
		int flags = reader.readInt();
		Hyperlink hyperlink = new Hyperlink(range,flags);
		
		boolean hasMoniker = ((flags & 0x1) == 1),
		absolute = ((flags & 0x2) >> 1 == 1),
		hasDisplayName = ((flags & 0x4) >> 2 == 1);
		// A display name is read only when bits 2 and 4 are both set.
		if (hasDisplayName) {
			hasDisplayName = ((flags & 0x10) >> 4 == 1);
		}
		boolean hasLocation = ((flags & 0x8) >> 3 == 1),
		hasFrameName = ((flags & 0x80) >> 7 == 1),
		monikerSavedAsString = ((flags & 0x100) >> 8 == 1);
			
			
		try {
			if (hasDisplayName) {
				int length = reader.readInt();

				// Lengths here count two-byte characters, so they are doubled; the URL length
				// below is used as read.
				String s = reader.getStringAt(length * 2);
				hyperlink.setDisplayName(s);
				
			}
			
			if (hasFrameName) {
				int length = reader.readInt();
				String s = reader.getStringAt(length * 2);
				hyperlink.setTargetFrame(s);
			}
			
			if (monikerSavedAsString) {
				int length = reader.readInt();

				String s = reader.getStringAt(length * 2);
				hyperlink.setMoniker(s);
				
			} else if(hasMoniker) {
				// A first byte of 0xE0 selects the URL form. Otherwise a file path follows, with
				// an up-level count and an optional Unicode path.
				boolean urlMoniker = (reader.readUInt8() == 0xE0);
				hyperlink.setUrlMoniker(urlMoniker);
				
				if(urlMoniker ) {
					
					reader.skip(15);
					
					int length = reader.readInt();

					String s = reader.getStringAt(length);
					hyperlink.setUrl(s);
					
				} else {
					
					reader.skip(15);
					
					int upLevels = reader.readShort();
					String link = reader.readEncodedString(reader.readInt(), CharsetUtil.getDefaultCharset());
					reader.skip(24);
						
					int unicodePathSize = reader.readInt();
					hyperlink.setFilePath(upLevels, link);
					if (unicodePathSize != 0) {
						int length = reader.readInt();
						reader.skip(2);
						String s = reader.getStringAt(length);
						hyperlink.setUnicodePath(s);
					}
				}
			}
				
			if(hasLocation) {
				int length = reader.readInt();

				String s = reader.getStringAt(length * 2);
				hyperlink.setLocation(s);
			}
			
			reader.getSheet().getHyperlinks().add(hyperlink);
			
        } catch (Exception e) {
        	// A parse failure still adds the hyperlink, with whatever fields were set before it.
        	reader.getSheet().getHyperlinks().add(hyperlink);
        }
	}
}
