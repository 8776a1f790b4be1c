/*
 * Growable array of FormatRecord keyed by index; put enlarges storage as needed and get returns
 * null past the end.
 */
package com.tf.ccfilter;

public class RecordList {
	private FormatRecord[] items;
	private int capacity = 4;
	private static final int GROWTH_STEP = 2;

	public RecordList() {
		items = new FormatRecord[capacity];
	}

	/**
	 * Grows by GROWTH_STEP, or straight to index + 1 if that is larger: from capacity 4, put(9)
	 * gives 6 and then 10. Slots never put read as null.
	 */
	private void ensureCapacity(int index) {
		FormatRecord[] newItems = new FormatRecord[capacity];
		System.arraycopy(items, 0, newItems, 0, items.length);
		capacity += GROWTH_STEP;
		if (index >= capacity) {
			capacity = index + 1;
		}
		items = new FormatRecord[capacity];
		System.arraycopy(newItems, 0, items, 0, newItems.length);
	}

	public final void put(int index, FormatRecord record) {
		if (index >= items.length) {
			ensureCapacity(index);
		}
		items[index] = record;
	}

	public FormatRecord get(int index) {
		if (index >= items.length)
			return null;
		return (items[index]);
	}


}
