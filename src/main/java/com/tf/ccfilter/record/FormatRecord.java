/*
 * Reads a number format record, compiles its pattern into a FormatPattern and stores it in the
 * shared map, keyed by the format number as a decimal string.
 */
package com.tf.ccfilter.record;

import com.tf.ccfilter.XlsBinaryReader;
import com.tf.xcom.format.FormatException;
import com.tf.xcom.format.FormatPattern;

import java.util.HashMap;

public class FormatRecord extends Record {

	private HashMap formats;

	public FormatRecord(XlsBinaryReader reader, HashMap tablpsPatten) {
		super(reader);
		this.formats = tablpsPatten;
	}

	/** overrides com.tf.ccfilter.record.Record.process() */
	public void process() {
		
		XlsBinaryReader reader = getReader();
		int numbers = reader.readShort();
		String pattern = (reader.isTemplateMode()) ? reader.readShortEncodedString(): 
					reader.readUnicodeString(reader.readShort());

		FormatPattern format = new FormatPattern();
		// A pattern that fails to compile is still stored, after its stack trace is printed.
		try {
			format.applyPattern(pattern, true);
		} catch (FormatException e) {
			e.printStackTrace();
		}
		this.formats.put(numbers+"", format);
	}
}
