/*
 * Holds child Escher records in the order they are added. When serialised, its own header is
 * followed by each child's toByteArray output in turn.
 */
package com.tf.drawing.filter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Escher container (ver 0xF): 0xF000 DGG, 0xF001 BLIP store, 0xF002 DG, 0xF003 SPGR, 0xF004 SP, 0xF005 solver.
 */
public class ContainerRecord extends BaseRecord {
    private ArrayList children = new ArrayList();

    public ContainerRecord(RecordHeader header) {
        super(header);
    }
    public void addChild(BaseRecord child) {
        children.add(child);
    }
    /**
     * Returns the first child whose type matches, or null when there is none. A later child of the
     * same type is never returned by this method.
     */
    public BaseRecord findChild(int recordType) {
        for (int i = 0; i < children.size(); i++) {
            BaseRecord child = (BaseRecord) children.get(i);
            if (child.getHeader().getType() == recordType) {
                return child;
            }
        }
        return null;
    }
    public BaseRecord[] getChildren() {
        return (BaseRecord[]) children.toArray(new BaseRecord[children.size()]);
    }
    /**
     * The length written in this container's header is whatever the header holds. It is not
     * computed from these children, so it has to be set to their total byte size before
     * toByteArray is called.
     */
    protected void writeBody(ByteArrayOutputStream out) {
        for (int i = 0; i < children.size(); i++) {
            byte[] bytes = ((BaseRecord) children.get(i)).toByteArray();
            out.write(bytes, 0, bytes.length);
        }
    }
}
