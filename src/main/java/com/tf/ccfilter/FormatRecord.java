/*
 * Mutable holder of one format entry: a payload array plus several byte attributes, each with a
 * plain getter and setter and no validation.
 */
package com.tf.ccfilter;

import com.tf.xcom.ccformat.format.FormatItem;

public class FormatRecord implements FormatItem {
	private byte type;

	private byte indent;

	private byte flags;

	private byte level;
	
	private byte extra, kind;
	
	private byte[] payload;

	/**
	 * Stores the caller's array itself, so later changes to it show through getPayload; indent
	 * starts at 0x05 while flags, level, extra and kind start at zero.
	 */
	public FormatRecord(byte[] p, byte t) {
		type = t;
		payload = p;
		indent = (byte) 0x05;
	}

	public final byte getType() {
		return type;
	}

	public final void setType(byte type) {
		this.type = type;
	}

	public final byte[] getPayload() {
		return payload;
	}

	public final void setPayload(byte[] payload) {
		this.payload = payload;
	}

	public final byte getExtra() {
		return extra;
	}

	public final void setExtra(byte extra) {
		this.extra = extra;
	}

	public final byte getKind() {
		return kind;
	}

	public final void setKind(byte kind) {
		this.kind = kind;
	}

	public final byte getIndent() {
		return indent;
	}

	public final void setIndent(byte indent) {
		this.indent = indent;
	}
	
	public final void setFlags(byte other) {
		this.flags = other; 
	}
	
	public final byte getFlags() {
		return this.flags;
	}

	public final byte getLevel() {
		return level;
	}

	public final void setLevel(byte level) {
		this.level = level;
	}

}
