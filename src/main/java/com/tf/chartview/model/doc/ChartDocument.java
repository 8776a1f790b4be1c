package com.tf.chartview.model.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart model: the BIFF records of the chart substream after its BOF, each as its bytes
 * (4-byte header + body), up to and including the matching EOF.
 */
public class ChartDocument {
    private List records = new ArrayList();

    /**
     * Records are kept in stream order, nested BOF/EOF pairs included.
     */
    public void addRecord(byte[] record) {
        records.add(record);
    }
    /**
     * Returns the live list, not a copy.
     */
    public List getRecords() {
        return records;
    }
}
