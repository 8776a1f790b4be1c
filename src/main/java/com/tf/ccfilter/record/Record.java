package com.tf.ccfilter.record;

import com.tf.ccfilter.XlsBinaryReader;

/**
 * Base class of the records read from the binary stream.
 */
public abstract class Record {
	/**
	 * {@link XlsBinaryReader}
	 */
	private XlsBinaryReader reader;

	public Record(XlsBinaryReader reader) {
		this.reader = reader;
	}

	/**
	 * Reads the record data from the reader.
	 */
	public abstract void process();

	public String toString() {
		return super.toString();
	}

	/**
	 * Final, so every record reads from the reader it was built with.
	 */
	public final XlsBinaryReader getReader() {
		return this.reader;
	}
}
