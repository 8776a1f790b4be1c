/*
 * Pairs text with an optional localizer and translates only when toString runs; with no localizer
 * the raw text comes back.
 */
package com.tf.ccfilter;

import com.tf.calcview.util.StringLocalizer;

public class LocalizedString {
	private String text;

	private StringLocalizer formatter;

	public LocalizedString(String text, StringLocalizer formatter) {
		this.text = text;
		this.formatter = formatter;
	}

	public String toString() {
		String localizedText = text;
		if (formatter != null) {
			localizedText = formatter.localize(text);
		}
		return localizedText;
	}
}
