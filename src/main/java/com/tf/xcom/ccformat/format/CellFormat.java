package com.tf.xcom.ccformat.format;

import com.tf.xcom.ccutil.TableEntry;

/**
 * A cell format (XF) of the model; entries of XfTable.
 */
public class CellFormat implements com.tf.xcom.ccutil.TableEntry, Cloneable {
    private boolean mergeFlag;

    public CellFormat copy() {
        try {
            // Object.clone is shallow: field values are duplicated, referenced objects are shared.
            return (CellFormat) clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable.
            throw new IllegalStateException(e.getMessage());
        }
    }
    public void setMergeFlag(boolean merged) {
        this.mergeFlag = merged;
    }
}
