package com.tf.xcom.ccformat.format;

import com.tf.xcom.ccutil.TableEntry;

/**
 * A font table entry (FontFormat, FontInfo).
 */
public interface FontEntry extends com.tf.xcom.ccutil.TableEntry {
}
