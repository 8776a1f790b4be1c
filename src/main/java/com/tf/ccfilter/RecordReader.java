/*
 * Reads little-endian values from a byte array through one shared position cursor. The constructor
 * at once scans records made of a 2-byte code and 2-byte length, keeping hex text from a TAG_9
 * record; the public read methods then continue from wherever that scan left position.
 */
package com.tf.ccfilter;

public class RecordReader {

	public int position;
	public byte[] data;
	protected int recordCode;
	public int recordLength;
	private String text = null;
	
	private final int TAG_0 = 0x0000;
	private final int TAG_4 = 0x0004;
	private final int TAG_5 = 0x0005;
	private final int TAG_6 = 0x0006;
	private final int TAG_7 = 0x0007;
	private final int TAG_8 = 0x0008;
	private final int TAG_9 = 0x0009;
	private final int TAG_10 = 0x000A;
	private final int TAG_11 = 0x000B;
	private final int TAG_12 = 0x000C;
	private final int TAG_13 = 0x000D;
	private final int TAG_14 = 0x000E;
	private final int TAG_15 = 0x000F;
	private final int TAG_16 = 0x0010;
	private final int TAG_17 = 0x0011;
	private final int TAG_18 = 0x0012;
	private final int TAG_19 = 0x0013;
	private final int TAG_20 = 0x0014;
	private final int TAG_21 = 0x0015;
	
	protected RecordReader() {
	}

	public RecordReader(byte[] b) {
		data = b;
		position = 0;
		parseRecords();
	}

	/**
	 * Low byte first: bytes 0x34 then 0x12 give 0x1234.
	 */
	public final int readUInt16() {
		int result = (data[position] & 0xff)
				| ((data[position + 1] & 0xff) << (0x08));
		position += 2;
		return result;
	}
	
	public final int readUInt8() {
		return data[position++] & 0xff;
	}

	public final int readShort() {
		return (short) readUInt16();
	}

	public final int readInt() {
		return readUInt16() | (readUInt16() << 16);
	}

	public final long readLong() {
		return (readInt() & 0xffffffffL) | ((long) readInt() << 32);
	}

	public final double readDouble() {
		return Double.longBitsToDouble(readLong());
	}

	/**
	 * Bit 1 set means an integer in the upper 30 bits (the arithmetic shift keeps its sign);
	 * otherwise those bits are the high half of a double. Bit 0 divides by 100. Example: rk 0x0A
	 * gives 10 >> 2 = 2, and 0x0B gives 0.02.
	 */
	public final double readRk() {
		int rk = readInt();
		double value = ((rk & 0x02) != 0) ? (double) (rk >> 2)
				: Double.longBitsToDouble(((long) (rk & 0xfffffffc)) << 32);
		return ((rk & 0x01) != 0) ? value / 100 : value;
	}

	public int readRow() {
		return readUInt16();
	}

	public int readColumn() {
		return readUInt16();
	}

	/**
	 * The three bytes read become the high, middle and low byte of the result; the fourth byte is
	 * skipped.
	 */
	public final int readColor() {
		int rgb = (readUInt8() << 16) | (readUInt8() << 8) | readUInt8();
		skip(1);
		return rgb;
	}

	public final int readShortAt(int index) {
		return (short) readUShortAt(index);
	}

	public final int readUShortAt(int index) {
		return (data[index] & 0xff) | ((data[index + 1] & 0xff) << 8);
	}

	public final int readIntAt(int index) {
		return readUShortAt(index) | (readUShortAt(index + 2) << 16);
	}

	/**
	 * The 4 covers the code and length header, so this holds only for a record that begins at
	 * offset 0.
	 */
	public boolean isRecordExhausted() {
		return position >= recordLength + 4;
	}

	/**
	 * Keeps the last two hex digits, so a sign-extended byte such as -1 (FFFFFFFF) still gives FF;
	 * 10 gives 0A.
	 */
	public static String toHexByte(int b) {
		if (b == 0)
			return "00";
		String result = Integer.toHexString(b).toUpperCase();
		int len = result.length();
		if (len == 1) {
			result = "0" + result;
		} else if (len > 2) {
			result = result.substring(len - 2);
		}
		return result;
	}

	/**
	 * Writes the highest-addressed of the four bytes first, matching the little-endian value.
	 */
	private String readHexQuad() {
		String result = toHexByte((data[position + 3])) + 
				toHexByte(data[position + 2]) +
				toHexByte(data[position + 1]) +
				toHexByte(data[position]);
		
		position += 4;
		return result;
	}

	private void readCode() {
		recordCode = readUInt16();
	}

	private void readLength() {
		recordLength = readUInt16();
	}

	public void skip(int len) {
		position += len;
	}

	/**
	 * Stops when fewer than four bytes remain for a header, or at a TAG_0 record. TAG_9 ignores
	 * its declared length: it skips a 16-bit count of bytes, then reads four bytes as hex, and a
	 * later TAG_9 overwrites earlier text. Every other code skips its declared length.
	 */
	private void parseRecords() {
		while (position + 4 <= data.length) {
			readCode();
			readLength();
			switch (recordCode) {
			case TAG_0:
				return;
			case TAG_9:
				if (position + 2 > data.length)
					return;
				skip(readUInt16());
				if (position + 4 > data.length)
					return;
				setText(readHexQuad());
				break;
			default:
				skip(recordLength);
				break;
			}
		}
	}

	private void setText(String t) {
		this.text = t;
	}

	public String getText() {
		return this.text;
	}
}
