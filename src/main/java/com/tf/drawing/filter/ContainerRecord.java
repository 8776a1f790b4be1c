package com.tf.drawing.filter;

/**
 * DATA. Escher container (ver 0xF): 0xF000 DGG, 0xF002 DG, 0xF003 SPGR, 0xF004 SP, 0xF005 solver.
 */
public class ContainerRecord extends BaseRecord {
    private RecordHeader header;
    private BaseRecord[] children;

    public ContainerRecord(RecordHeader header) {
        this.header = header;
    }
    public void addChild(BaseRecord child) {
        // TODO-GEN
    }
    public BaseRecord findChild(int recordType) {
        // TODO-GEN
        return null;
    }
    public BaseRecord[] getChildren() {
        return children;
    }
}
