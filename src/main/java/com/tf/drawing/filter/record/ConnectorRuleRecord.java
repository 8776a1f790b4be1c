/*
 * Reads and writes a 24-byte body of six 4-byte ints, in the order of the fields, through
 * BaseRecord's readInt and writeInt.
 */
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.BaseRecord;
import com.tf.drawing.filter.RecordHeader;

import java.io.ByteArrayOutputStream;

/**
 * 0xF012 connector rule: rule id, start/end/connector shape ids, start/end connection sites.
 */
public class ConnectorRuleRecord extends BaseRecord {
    public int ruleId;
    /**
     * Shape ids are kept as signed ints; EscherReader masks them to unsigned longs when it builds
     * a ConnectorRule.
     */
    public int startShapeId;
    public int endShapeId;
    public int connectorId;
    public int startSite;
    public int endSite;

    public ConnectorRuleRecord(RecordHeader header) {
        super(header);
    }
    /**
     * length is not used: the six fields are always read at offsets 0 to 20 of the body.
     */
    protected void readBody(byte[] data, int offset, int length) {
        ruleId = readInt(data, offset);
        startShapeId = readInt(data, offset + 4);
        endShapeId = readInt(data, offset + 8);
        connectorId = readInt(data, offset + 12);
        startSite = readInt(data, offset + 16);
        endSite = readInt(data, offset + 20);
    }
    protected void writeBody(ByteArrayOutputStream out) {
        writeInt(out, ruleId);
        writeInt(out, startShapeId);
        writeInt(out, endShapeId);
        writeInt(out, connectorId);
        writeInt(out, startSite);
        writeInt(out, endSite);
    }
}
