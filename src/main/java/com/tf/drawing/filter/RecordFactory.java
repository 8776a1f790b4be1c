package com.tf.drawing.filter;

/**
 * LOGIC. Creates the record class for an Escher type (0xF002/0xF003/0xF004/0xF005 -> ContainerRecord, 0xF006 DrawingGroupRecord, 0xF008 DrawingInfoRecord, 0xF009 GroupShapeRecord, 0xF00A ShapeRecord, 0xF00B OptionsRecord, 0xF00D ClientTextRecord, 0xF00F ChildAnchorRecord, 0xF010 ClientAnchorRecord, 0xF011 GenericRecord, 0xF012 ConnectorRuleRecord).
 */
public class RecordFactory {
    public static BaseRecord create(int recordType) {
        // TODO-GEN
        return null;
    }
    public static void updateLength(ContainerRecord container) {
        // TODO-GEN
    }
}
