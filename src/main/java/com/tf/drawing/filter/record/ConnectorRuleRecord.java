package com.tf.drawing.filter.record;

import com.tf.drawing.filter.BaseRecord;
import com.tf.drawing.filter.RecordHeader;

/**
 * DATA. 0xF012 connector rule.
 */
public class ConnectorRuleRecord extends BaseRecord {
    private RecordHeader header;

    public int ruleId;
    public int startShapeId;
    public int endShapeId;
    public int connectorId;
    public int startSite;
    public int endSite;
    public ConnectorRuleRecord(RecordHeader header) {
        this.header = header;
    }
}
