package com.tf.ole.compatibility;

import com.tf.ole.compound.CompoundStorage;

/**
 * DATA. A copy of an embedded/linked OLE storage kept for saving back (POI EntryUtils.copyNodes into a private POIFSFileSystem).
 */
public class ReservedStorage {
    private CompoundStorage storage;

    public ReservedStorage(CompoundStorage storage) {
        this.storage = storage;
    }
}
