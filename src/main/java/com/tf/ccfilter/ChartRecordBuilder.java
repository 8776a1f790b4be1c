/*
 * Assembles drawing records for a sheet context. createBlock builds a 0xf002 container whose
 * children are added in this order: a 0xf008 drawing-info record, the group container from the
 * inherited createGroupContainer, and, only when the solver holds rules, a 0xf005 container of
 * connector-rule records. RecordFactory.updateLength fixes the lengths only after every child is
 * attached. createDefaultOptions separately builds a 0xf00b options record from three fixed
 * property entries, which are written as chars and copied into its values before encoding.
 */
package com.tf.ccfilter;

import com.tf.ccdoc.SheetDocument;
import com.tf.drawing.ConnectorRule;
import com.tf.drawing.SheetContainer;
import com.tf.drawing.SheetContext;
import com.tf.drawing.SolverRule;
import com.tf.drawing.filter.DrawingWriter;
import com.tf.drawing.filter.RecordFactory;
import com.tf.drawing.filter.RecordHeader;
import com.tf.drawing.filter.record.OptionsRecord;

import java.io.CharArrayWriter;

public class ChartRecordBuilder extends DrawingWriter {

    /**
     * The encoder is handed straight to DrawingWriter; nothing else is kept here.
     */
    public ChartRecordBuilder(DrawingRecordEncoder parent) {
        super(parent);
    }

    public com.tf.drawing.filter.ContainerRecord createBlock(SheetContext chartModel, int lastPos) {
        com.tf.drawing.filter.ContainerRecord parentRecord = (com.tf.drawing.filter.ContainerRecord) RecordFactory.create(0xf002);

        com.tf.drawing.filter.record.DrawingInfoRecord childRecord0 = createDrawingRecord(chartModel, lastPos);
        com.tf.drawing.filter.ContainerRecord chidRecord1 = createGroupContainer(chartModel);

        parentRecord.addChild(childRecord0);
        parentRecord.addChild(chidRecord1);

        // the solver container with the connector rules
        com.tf.drawing.filter.ContainerRecord pointRecords = createSolverContainer(chartModel);

        // createSolverContainer returns null when there are no solver rules, so the block then has
        // only two children.
        if (pointRecords != null) {
            parentRecord.addChild(pointRecords);
        }

        // Runs after the last addChild so the container's length covers every child.
        RecordFactory.updateLength(parentRecord);
        return (parentRecord);
    }

    protected com.tf.drawing.filter.record.DrawingInfoRecord createDrawingRecord(SheetContext chartModel,
            int lastPos) {
        com.tf.drawing.filter.record.DrawingInfoRecord chartBlockHeader = (com.tf.drawing.filter.record.DrawingInfoRecord) RecordFactory.create(0xf008);

        // The drawing number lastPos + 1 is placed above the low four option bits: lastPos 2 gives
        // 3 * 16 = 48 (0x30).
        chartBlockHeader.getHeader().setOptions((lastPos + 1) * 16);
        // chartModel must be a SheetDocument, or the cast throws ClassCastException; the stored
        // count is one more than getShapeCount.
        chartBlockHeader.shapeCount = ((SheetDocument) chartModel).getShapeCount() + 1;
        chartBlockHeader.lastShapeId = chartModel.getLastShapeId();

        return chartBlockHeader;
    }

    private com.tf.drawing.filter.ContainerRecord createSolverContainer(SheetContext chartModel) {
        SolverRule[] points = chartModel.getSolver().getRules();

        // A null or empty rule array yields no container at all rather than an empty one.
        if (points == null || points.length == 0) {
            return null;
        }

        RecordHeader pointsHeaderRecordInfo = new RecordHeader(0, 0xf005, 0L);
        // The low four bits are 15 and the instance above them is the total rule count, including
        // rules that are not ConnectorRule: 3 rules give 15 | 48 = 63.
        pointsHeaderRecordInfo.setOptions(15 | points.length << 4); // set attribute
        com.tf.drawing.filter.ContainerRecord pointsRecords = new com.tf.drawing.filter.ContainerRecord(pointsHeaderRecordInfo);

        for (int i = 0; i < points.length; i++) {
            // Only ConnectorRule entries become 0xf012 child records; any other rule type adds
            // nothing.
            if (points[i] instanceof ConnectorRule) {
                ConnectorRule point = (ConnectorRule) points[i];

                RecordHeader accGeoRecordInfo = new RecordHeader(1, 0xf012, 0L);
                com.tf.drawing.filter.record.ConnectorRuleRecord pointsRecord = new com.tf.drawing.filter.record.ConnectorRuleRecord(
                        accGeoRecordInfo);
                pointsRecord.setLength(24L);

                pointsRecord.ruleId = point.getRuleId();
                // The shape ids are narrowed to int, keeping only their low 32 bits.
                pointsRecord.startShapeId = (int) point.getStartShapeId();
                pointsRecord.endShapeId = (int) point.getEndShapeId();
                pointsRecord.connectorId = (int) point.getConnectorId();
                pointsRecord.startSite = point.getStartSite();
                pointsRecord.endSite = point.getEndSite();

                pointsRecords.addChild(pointsRecord);
            }
        }

        return pointsRecords;
    }

    public OptionsRecord createDefaultOptions(SheetContainer sheetModel) {
        OptionsRecord record = (OptionsRecord) RecordFactory
                .create(0xf00b);

        // Three properties of six bytes each, a short id plus an int value, 18 in total.
        record.setLength(3 * 6); // length
        // write 3 default properties
        CharArrayWriter out = new CharArrayWriter();
        CharStream.writeShort(out, 0x00BF);
        CharStream.writeInt(out, 0x080008);
        CharStream.writeShort(out, 0x0181);
        CharStream.writeInt(out, 0x08000041);
        CharStream.writeShort(out, 0x01C0);
        CharStream.writeInt(out, 0x08000040);

        // The property count is taken as out.size() / 6, so it assumes CharStream writes six chars
        // per property; with 18 chars that is (3 << 4) + 3 = 51.
        int reserved0 = (out.size() / 6 << 4) + 3;
        record.getHeader().setOptions(reserved0);
        // One int per written char; a char widens without sign extension, so every value is
        // 0..65535.
        record.values = new int[out.size()];

        // copy the written chars into the record values
        char[] content = out.toCharArray();
        for (int i = 0; i < out.size(); i++) {
            record.values[i] = content[i];
        }
        record.encode(); // change to bytes

        return (record);
    }
}
