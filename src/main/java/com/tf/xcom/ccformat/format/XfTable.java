package com.tf.xcom.ccformat.format;

import com.tf.xcom.ccutil.IndexedTable;

/**
 * ccutil.IndexedTable. DATA. The book's cell-format table (entries: CellFormat).
 */
public class XfTable extends com.tf.xcom.ccutil.IndexedTable {
    public void addReference(short xf) {
        // TODO-GEN
    }
}
