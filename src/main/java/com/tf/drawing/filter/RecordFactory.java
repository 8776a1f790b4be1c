package com.tf.drawing.filter;

import com.tf.drawing.filter.record.ChildAnchorRecord;
import com.tf.drawing.filter.record.ClientAnchorRecord;
import com.tf.drawing.filter.record.ClientTextRecord;
import com.tf.drawing.filter.record.ConnectorRuleRecord;
import com.tf.drawing.filter.record.DrawingGroupRecord;
import com.tf.drawing.filter.record.DrawingInfoRecord;
import com.tf.drawing.filter.record.GroupShapeRecord;
import com.tf.drawing.filter.record.OptionsRecord;
import com.tf.drawing.filter.record.ShapeRecord;

import java.io.ByteArrayOutputStream;

/**
 * Creates the record class for an Escher type (0xF000-0xF005 -> ContainerRecord, 0xF006 DrawingGroupRecord,
 * 0xF008 DrawingInfoRecord, 0xF009 GroupShapeRecord, 0xF00A ShapeRecord, 0xF00B OptionsRecord, 0xF00D
 * ClientTextRecord, 0xF00F ChildAnchorRecord, 0xF010 ClientAnchorRecord, 0xF012 ConnectorRuleRecord, any
 * other GenericRecord), with the header version of its type.
 */
public class RecordFactory {
    public static BaseRecord create(int recordType) {
        if (recordType >= 0xF000 && recordType <= 0xF005) {
            // Version 0xF is what marks a record as a container.
            return new ContainerRecord(new RecordHeader(0xF, recordType, 0L));
        }
        BaseRecord record;
        // Atoms get version 0 unless their case sets another one.
        int version = 0;
        switch (recordType) {
        case 0xF006:
            record = new DrawingGroupRecord();
            break;
        case 0xF008:
            record = new DrawingInfoRecord();
            break;
        case 0xF009:
            record = new GroupShapeRecord();
            version = 1;
            break;
        case 0xF00A:
            record = new ShapeRecord();
            version = 2;
            break;
        case 0xF00B:
            record = new OptionsRecord();
            version = 3;
            break;
        case 0xF00D:
            record = new ClientTextRecord();
            break;
        case 0xF00F:
            record = new ChildAnchorRecord();
            break;
        case 0xF010:
            record = new ClientAnchorRecord();
            break;
        case 0xF012:
            // The connector rule returns early with version 1 and instance 0.
            return new ConnectorRuleRecord(new RecordHeader(1, 0, recordType, 0L));
        default:
            // Unknown types keep their body as raw bytes, so they round-trip unchanged.
            return new GenericRecord(new RecordHeader(0, recordType, 0L));
        }
        // The instance starts at 0 and the length at 0. readRecord replaces this header with the
        // one read from the data.
        record.setHeader(new RecordHeader(version, 0, recordType, 0L));
        return record;
    }
    /** Sets the length of each atom inside container (at any depth) to its body's size, and of each container to its children's. */
    public static void updateLength(ContainerRecord container) {
        // Nested containers are updated first, so their lengths are final before being added here.
        // Each child counts its 8-byte header plus its length: two atoms of 8 and 16 bytes give
        // 8+8+8+16 = 40.
        long length = 0;
        BaseRecord[] children = container.getChildren();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof ContainerRecord) {
                updateLength((ContainerRecord) children[i]);
            } else {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // An atom's length is measured by writing its body, so it always matches what
                // writeBody produces.
                children[i].writeBody(body);
                children[i].setLength(body.size());
            }
            length += 8 + children[i].getHeader().getLength();
        }
        container.setLength(length);
    }
}
