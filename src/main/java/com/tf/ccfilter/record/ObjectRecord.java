package com.tf.ccfilter.record;

import com.tf.ccdoc.CellRange;
import com.tf.ccdoc.EmbeddedObject;
import com.tf.ccfilter.XlsBinaryReader;
import com.tf.common.i18n.CharsetUtil;

public class ObjectRecord extends Record {

	public ObjectRecord(XlsBinaryReader reader) {
		super(reader);
	}

	/** overrides com.tf.ccfilter.record.Record.process() */
	public void process() {

		XlsBinaryReader reader = getReader();
		int startRow = reader.readShort();
		int startCol = reader.readShort();
		int endRow = reader.readShort();
		int endCol = reader.readShort();
		
		CellRange r = new CellRange(startRow,endRow,startCol,endCol);
		reader.skip(20);
		int flags = reader.readInt();
		EmbeddedObject gbj = new EmbeddedObject(r,flags);
		
		boolean background = ((flags & 0x1) == 1),
		fmlaRef = ((flags & 0x2) >> 1 == 1),
		ctlInfo = ((flags & 0x4) >> 2 == 1);
		if (ctlInfo) {
			ctlInfo = ((flags & 0x10) >> 4 == 1);
		}
		boolean printable = ((flags & 0x8) >> 3 == 1),
		disabled = ((flags & 0x80) >> 7 == 1),
		uiObj = ((flags & 0x100) >> 8 == 1);
			
			
		try {
			if (ctlInfo) {
				int verticalComLen = reader.readInt();

				String s = reader.getStringAt(verticalComLen * 2);
				gbj.setControlInfo(s);
				
			}
			
			if (disabled) {
				int asciiMacroNameLen = reader.readInt();
				String s = reader.getStringAt(asciiMacroNameLen * 2);
				gbj.setMacroName(s);
			}
			
			if (uiObj) {
				int verticalComLen = reader.readInt();

				String s = reader.getStringAt(verticalComLen * 2);
				gbj.setUiObjectName(s);
				
			} else if(background) {
				boolean useORIENTEDTEXT = (reader.readUInt8() == 0xE0);
				gbj.setOrientedText(useORIENTEDTEXT);
				
				if(useORIENTEDTEXT ) {
					
					reader.skip(15);
					
					int verticalComLen = reader.readInt();

					String s = reader.getStringAt(verticalComLen);
					gbj.setText(s);
					
				} else {
					
					reader.skip(15);
					
					int ptgLen = reader.readShort();
					String link = reader.readEncodedString(reader.readInt(), CharsetUtil.getDefaultCharset());
					reader.skip(24);
						
					int miscStorageWLength = reader.readInt();
					gbj.setLink(ptgLen, link);
					if (miscStorageWLength != 0) {
						int verticalComLen = reader.readInt();
						reader.skip(2);
						String s = reader.getStringAt(verticalComLen);
						gbj.setMiscStorage(s);
					}
				}
			}
				
			if(printable) {
				int verticalComLen = reader.readInt();

				String s = reader.getStringAt(verticalComLen * 2);
				gbj.setPrintInfo(s);
			}
			
			reader.getSheet().getEmbeddedObjects().addObject(gbj);
			
        } catch (Exception e) {
        	reader.getSheet().getEmbeddedObjects().addObject(gbj);
        }
	}
}
