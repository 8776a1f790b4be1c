package com.tf.ole.compound;

import java.io.InputStream;

/**
 * Stream over an OLE2 compound-file entry that knows its position.
 */
public abstract class EntryInputStream extends InputStream {
    /**
     * Bytes consumed from the start of the entry.
     */
    public abstract long getPosition();
}
