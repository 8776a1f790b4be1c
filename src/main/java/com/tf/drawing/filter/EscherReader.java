package com.tf.drawing.filter;

import com.tf.drawing.SheetContainer;
import com.tf.drawing.SheetContext;
import java.io.IOException;

/**
 * LOGIC. Parses Escher records and drives the ShapeRecordReader hooks (see B.2).
 */
public class EscherReader {
    private ShapeRecordReader handler;

    public EscherReader(ShapeRecordReader handler) {
        this.handler = handler;
    }
    public void readGroup(byte[] data, SheetContainer book) throws IOException {
        // TODO-GEN
    }
    public void readDrawing(byte[] data, SheetContext sheet) throws IOException {
        // TODO-GEN
    }
}
