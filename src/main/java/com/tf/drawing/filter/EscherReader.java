/*
 * Turns the bytes of Escher records into a record tree and hands each record to the
 * ShapeRecordReader given at construction. readGroup and readDrawing each parse one top-level
 * container through readContainer and readRecord, which recurse into nested containers.
 * readDrawing then walks the shape tree through readMembers and readShape, which call each other
 * for nested groups. The handler is the only state, and every decoded shape, geometry and property
 * goes through its hooks. Both public methods throw IOException when the bytes do not start with a
 * full container header.
 */
package com.tf.drawing.filter;

import com.tf.drawing.ConnectorRule;
import com.tf.drawing.DrawingObject;
import com.tf.drawing.GroupShape;
import com.tf.drawing.ShapeGeometry;
import com.tf.drawing.ShapeList;
import com.tf.drawing.SheetContainer;
import com.tf.drawing.SheetContext;
import com.tf.drawing.filter.record.BinaryRecord;
import com.tf.drawing.filter.record.ClientTextRecord;
import com.tf.drawing.filter.record.ConnectorRuleRecord;
import com.tf.drawing.filter.record.DrawingGroupRecord;
import com.tf.drawing.filter.record.DrawingInfoRecord;
import com.tf.drawing.filter.record.OptionsRecord;
import com.tf.drawing.filter.record.ShapeRecord;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.InflaterInputStream;

/**
 * Parses Escher records (8-byte header: ver/inst, type, length; containers have version 0xF)
 * and drives the ShapeRecordReader hooks.
 */
public class EscherReader {
    /**
     * Receives every decoded record; it is only assigned in the constructor.
     */
    private ShapeRecordReader handler;

    public EscherReader(ShapeRecordReader handler) {
        this.handler = handler;
    }

    /** The DGG container: its atom, and the BLIP store into the book's images (index = 1-based BLIP index). */
    public void readGroup(byte[] data, SheetContainer book) throws IOException {
        BaseRecord[] children = readContainer(data);
        for (int i = 0; i < children.length; i++) {
            int type = children[i].getHeader().getType();
            // Children other than the DGG atom and the BLIP store are skipped.
            if (type == 0xF006) {
                handler.applyDrawingGroupRecord((DrawingGroupRecord) children[i], book);
            } else if (type == 0xF001) {
                BaseRecord[] entries = ((ContainerRecord) children[i]).getChildren();
                for (int j = 0; j < entries.length; j++) {
                    // Each store entry is an 0xF007 atom kept by RecordFactory as raw bytes. When
                    // readBlip yields null, index j + 1 gets no image, so later entries keep their
                    // 1-based positions.
                    byte[] blip = readBlip(((BinaryRecord) entries[j]).data);
                    // Images are only added when book is a com.tf.ccdoc.Workbook; the entry's
                    // first byte is passed along with the picture.
                    if (blip != null && book instanceof com.tf.ccdoc.Workbook) {
                        ((com.tf.ccdoc.Workbook) book).getImages().addImage(j + 1, ((BinaryRecord) entries[j]).data[0], blip);
                    }
                }
            }
        }
    }

    /** The DG container of one sheet: its atom, the shapes of the patriarch group and the solver rules. */
    public void readDrawing(byte[] data, SheetContext sheet) throws IOException {
        BaseRecord[] children = readContainer(data);
        for (int i = 0; i < children.length; i++) {
            int type = children[i].getHeader().getType();
            if (type == 0xF008) {
                handler.applyDrawingInfoRecord((DrawingInfoRecord) children[i], sheet);
            } else if (type == 0xF003) {
                // The patriarch group's members go straight into the sheet's shape list, with no
                // parent.
                readMembers((ContainerRecord) children[i], sheet.getShapeList(), null);
            } else if (type == 0xF005) {
                BaseRecord[] rules = ((ContainerRecord) children[i]).getChildren();
                for (int j = 0; j < rules.length; j++) {
                    // Only connector rule atoms become rules. Their ids are widened as unsigned
                    // 32-bit values, so 0xFFFFFFFF becomes 4294967295, not -1.
                    if (rules[j] instanceof ConnectorRuleRecord) {
                        ConnectorRuleRecord r = (ConnectorRuleRecord) rules[j];
                        sheet.getSolver().addRule(new ConnectorRule(r.ruleId, r.startShapeId & 0xFFFFFFFFL,
                                r.endShapeId & 0xFFFFFFFFL, r.connectorId & 0xFFFFFFFFL, r.startSite, r.endSite));
                    }
                }
            }
        }
    }

    private BaseRecord[] readContainer(byte[] data) throws IOException {
        // Parsing starts at offset 0 with the whole array as the limit, so data shorter than 8
        // bytes fails in readRecord.
        BaseRecord root = readRecord(data, 0, data.length);
        if (!(root instanceof ContainerRecord)) {
            throw new IOException("Escher container expected, found 0x" + Integer.toHexString(root.getHeader().getType()));
        }
        return ((ContainerRecord) root).getChildren();
    }

    private BaseRecord readRecord(byte[] data, int offset, int limit) throws IOException {
        // Every record needs its full 8-byte header inside limit, and for a child the limit is its
        // parent's end.
        if (offset + 8 > limit) {
            throw new IOException("Escher record header past the end at " + offset);
        }
        int type = BaseRecord.readUShort(data, offset + 2);
        long length = BaseRecord.readInt(data, offset + 4) & 0xFFFFFFFFL;
        // A body that claims more bytes than its parent holds is cut at the parent's end; for
        // example, offset 8, length 100 and limit 40 give end 40.
        int end = (int) Math.min(offset + 8 + length, limit);
        BaseRecord record = RecordFactory.create(type);
        // The header keeps the declared length, not the clamped one, and that declared length is
        // what the container loop steps by.
        record.setHeader(new RecordHeader(BaseRecord.readUShort(data, offset), type, length));
        if (record instanceof ContainerRecord) {
            // Children are read until fewer than 8 bytes remain. For a container at 0 with length
            // 24 and two children with 4-byte bodies, the children start at 8 and 20, and pos then
            // reaches 32, where the loop stops.
            for (int pos = offset + 8; pos + 8 <= end; ) {
                BaseRecord child = readRecord(data, pos, end);
                ((ContainerRecord) record).addChild(child);
                pos += 8 + child.getHeader().getLength();
            }
        } else {
            // Atoms get their clamped body: end - offset - 8 bytes, starting at offset + 8.
            record.readBody(data, offset + 8, end - offset - 8);
        }
        return record;
    }

    /** The shapes and groups of a group container into list; its first child is the group's own SP container. */
    private void readMembers(ContainerRecord group, ShapeList list, DrawingObject parent) {
        BaseRecord[] members = group.getChildren();
        // Starting at 1 skips the group's own SP container. Only group (0xF003) and shape (0xF004)
        // containers are read; all others are ignored.
        for (int i = 1; i < members.length; i++) {
            int type = members[i].getHeader().getType();
            if (type == 0xF003 || type == 0xF004) {
                readShape((ContainerRecord) members[i], list, parent);
            }
        }
    }

    private void readShape(ContainerRecord container, ShapeList list, DrawingObject parent) {
        DrawingObject shape;
        ContainerRecord sp = container;
        // A group container's first child is taken as its own SP container, whose atoms describe
        // the group itself; a plain shape container is its own SP.
        if (container.getHeader().getType() == 0xF003) {
            shape = handler.createGroupShape(container);
            sp = (ContainerRecord) container.getChildren()[0];
        } else {
            shape = handler.getOrCreateShape(container);
            // When the handler returns null, the container is dropped and nothing is added to
            // list.
            if (shape == null) {
                return;
            }
            // Only plain shapes get their id here, from their 0xF00A child; a group's id is not
            // set by this method.
            shape.setShapeId(((ShapeRecord) container.findChild(0xF00A)).getShapeId());
        }
        // Stays null unless the SP has an 0xF009 group atom, which later provides the space that
        // child geometries are mapped into.
        ShapeGeometry space = null;
        BaseRecord[] parts = sp.getChildren();
        for (int i = 0; i < parts.length; i++) {
            int type = parts[i].getHeader().getType();
            if (type == 0xF009) {
                // onGroupRecord runs before readGeometry on the same atom.
                handler.onGroupRecord(parts[i], shape);
                space = handler.readGeometry((BinaryRecord) parts[i], shape);
            } else if (type == 0xF00B) {
                handler.applyOptions((OptionsRecord) parts[i], shape);
            } else if (type == 0xF00F || type == 0xF010) {
                BinaryRecord anchor = (BinaryRecord) parts[i];
                // A client anchor shorter than 18 bytes, or a child anchor shorter than 16, gets
                // an empty geometry instead of being applied.
                if (anchor.data.length < (type == 0xF010 ? 18 : 16)) {
                    shape.setGeometry(handler.createEmptyGeometry(anchor));
                } else {
                    handler.applyAnchor(anchor, shape);
                }
            } else if (type == 0xF011) {
                handler.applyStyle(parts[i], shape);
            } else if (type == 0xF00D) {
                handler.ignoreRecord((ClientTextRecord) parts[i], shape);
            }
        }
        // Only groups reach this branch, since sp differs from container only when the first child
        // was taken as the SP above.
        if (sp != container) {
            ShapeList children = ((GroupShape) shape).getChildren();
            // Recurses into the group, filling its own child list with shape as their parent;
            // nested groups are completed the same way before this group is added.
            readMembers(container, children, shape);
            for (int i = 0; i < children.size(); i++) {
                // Children without a geometry are left as the handler made them, and so are all
                // children when the group had no 0xF009 atom.
                if (space != null && children.get(i).getGeometry() != null) {
                    handler.applyGeometry(children.get(i), space);
                }
            }
        }
        // The shape is appended to list only after its own children are complete, so list follows
        // the order of the containers.
        shape.setParent(parent);
        list.add(shape);
    }

    /** The picture bytes of a BLIP store entry (0xF007 body), null when it embeds none. */
    private static byte[] readBlip(byte[] bse) throws IOException {
        // The nested BLIP header starts 36 bytes in, plus the unsigned value of byte 33; for
        // example, with that byte 0 it starts at 36.
        int offset = 36 + (bse[33] & 0xff);
        if (offset + 8 > bse.length) {
            return null;
        }
        // The header's instance (the options without the 4 version bits) sets how many bytes are
        // skipped after the header: 32 when odd, 16 when even.
        int instance = BaseRecord.readUShort(bse, offset) >>> 4;
        int type = BaseRecord.readUShort(bse, offset + 2);
        int start = offset + 8 + ((instance & 1) == 1 ? 32 : 16);
        // The end comes from the BLIP header's unsigned length, cut at the end of the entry.
        int end = (int) Math.min(offset + 8 + (BaseRecord.readInt(bse, offset + 4) & 0xFFFFFFFFL), bse.length);
        boolean metafile = type >= 0xF01A && type <= 0xF01C;
        // Metafile types 0xF01A to 0xF01C skip 34 more bytes, and other types skip 1. For example,
        // a header at 36 with an even instance and a bitmap type gives start 60 and a picture from
        // 61.
        int from = start + (metafile ? 34 : 1);
        if (from > end) {
            return null;
        }
        byte[] picture = new byte[Math.max(0, end - from)];
        System.arraycopy(bse, from, picture, 0, picture.length);
        // A metafile whose byte at start + 32 is 0 is inflated with zlib through
        // InflaterInputStream; any other value keeps the bytes as read.
        if (metafile && bse[start + 32] == 0) {
            InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(picture));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Stops at the first read that returns no bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            picture = out.toByteArray();
        }
        return picture;
    }
}
