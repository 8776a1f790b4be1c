package com.tf.ole.compound;

/**
 * LOGIC (delegates to Apache POI). A storage (directory) of a compound file; wraps org.apache.poi.poifs.filesystem.DirectoryEntry.
 */
public class CompoundStorage {
    public CompoundStream getStream(String name) {
        // TODO-GEN
        return null;
    }
    public CompoundStorage getStorage(String name) {
        // TODO-GEN
        return null;
    }
    public Object getPropertySet(int kind) {
        // TODO-GEN
        return null;
    }
}
