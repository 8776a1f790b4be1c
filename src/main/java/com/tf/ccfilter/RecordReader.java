package com.tf.ccfilter;

public class RecordReader {

	private int position;
	private byte[] data;
	private int code;
	private int length;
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
	
	public RecordReader(byte[] b) {
		data = b;
		position = 0;
		parseRecords();
	}

	private final int readUnsignedShort() {
		int result = (data[position] & 0xff)
				| ((data[position + 1] & 0xff) << (0x08));
		position += 2;
		return result;
	}
	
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

	private String readHexQuad() {
		String result = toHexByte((data[position + 3])) + 
				toHexByte(data[position + 2]) +
				toHexByte(data[position + 1]) +
				toHexByte(data[position]);
		
		position += 4;
		return result;
	}

	private void readCode() {
		code = readUnsignedShort();
	}

	private void readLength() {
		length = readUnsignedShort();
	}

	private void skipBytes(int len) {
		position += len;
	}

	private void parseRecords() {
		while (position + 4 <= data.length) {
			readCode();
			readLength();
			switch (code) {
			case TAG_0:
				return;
			case TAG_9:
				if (position + 2 > data.length)
					return;
				skipBytes(readUnsignedShort());
				if (position + 4 > data.length)
					return;
				setText(readHexQuad());
				break;
			default:
				skipBytes(length);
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
