/*
 * Collects byte slices into an array sized once at construction; append copies after the bytes
 * written so far and never grows it.
 */
package com.tf.ccfilter;

public class ByteArrayBuilder {
	private byte[] bytes;

	private int length = 0;

	public ByteArrayBuilder(int cap) {
		bytes = new byte[cap];
	}

	public final byte[] getBytes() {
		return this.bytes;
	}

	public final void append(byte[] b, int offset, int length) {
		System.arraycopy(b, offset, bytes, this.length, length);
		this.length += length;
	}

	public final int getLength() {
		return length;
	}
}
