package com.tf.xcom.ccformat.format;

import com.tf.xcom.ccutil.IndexedTable;

/**
 * The book's font table (entries: FontEntry).
 */
public class FontTable extends com.tf.xcom.ccutil.IndexedTable {
}
