package com.tf.ole.compatibility;

import com.tf.ole.compound.CompoundStorage;

import java.io.IOException;

/**
 * A copy of an embedded/linked OLE storage kept for saving back.
 */
public class ReservedStorage {
    private CompoundStorage storage;

    public ReservedStorage(CompoundStorage storage) {
        try {
            // Copied at once into a compound file of its own, so later changes to the source
            // storage don't reach the kept copy. An IOException from the copy becomes an unchecked
            // exception carrying only its message.
            this.storage = storage.copy();
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
