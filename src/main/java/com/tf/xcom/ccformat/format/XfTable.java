/*
 * A cell-format table that also counts the addReference calls for each XF index: the first call
 * for 15 stores 1, the next makes it 2.
 */
package com.tf.xcom.ccformat.format;

import java.util.HashMap;

import com.tf.xcom.ccutil.IndexedTable;

/**
 * The book's cell-format table (entries: CellFormat).
 */
public class XfTable extends com.tf.xcom.ccutil.IndexedTable {
    private HashMap references = new HashMap();

    public void addReference(short xf) {
        Integer count = (Integer) references.get(new Short(xf));
        references.put(new Short(xf), new Integer(count == null ? 1 : count.intValue() + 1));
    }
}
