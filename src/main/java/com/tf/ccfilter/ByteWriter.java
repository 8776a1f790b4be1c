/*
 * Copies byte slices back to back into a fixed array; count marks the next free position and is
 * never exposed.
 */
package com.tf.ccfilter;

public class ByteWriter {
	private byte[] bytes;
	private int count = 0;
	
	public ByteWriter(int size) {
		bytes = new byte[size];
	}

	public final byte[] getBytes() {
		return this.bytes;
	}

	public final void append(byte[] b, int off, int len) {
		System.arraycopy(b, off, bytes, count, len);
		count += len;
	}
}
