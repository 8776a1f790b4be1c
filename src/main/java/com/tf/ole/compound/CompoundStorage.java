/*
 * Finds child streams and sub-storages of one compound-file directory by name, offers its summary
 * property sets, and can make a copy detached from the source file. A lookup returns null when the
 * name is absent, when it names an entry of the other kind, or when POI throws IOException, so
 * callers cannot tell these cases apart.
 */
package com.tf.ole.compound;

import com.tf.ole.property.PropertySetStorage;
import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.EntryUtils;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.IOException;

/**
 * A storage (directory) of a compound file; wraps POI's DirectoryEntry.
 */
public class CompoundStorage {
    private DirectoryEntry directory;

    CompoundStorage(DirectoryEntry directory) {
        this.directory = directory;
    }

    public CompoundStream getStream(String name) {
        try {
            // hasEntry is checked first, so a missing name gives null without calling getEntry;
            // the instanceof test keeps a storage from being opened as a stream.
            if (directory.hasEntry(name) && directory.getEntry(name) instanceof DocumentEntry) {
                return new CompoundStream(new DocumentInputStream((DocumentEntry) directory.getEntry(name)));
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
    public CompoundStorage getStorage(String name) {
        try {
            if (directory.hasEntry(name) && directory.getEntry(name) instanceof DirectoryEntry) {
                return new CompoundStorage((DirectoryEntry) directory.getEntry(name));
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    /** Kind 1: the summary property sets (\005SummaryInformation, \005DocumentSummaryInformation), or null. */
    public Object getPropertySet(int kind) {
        // Either summary stream is enough; PropertySetStorage reads each one only when asked, so a
        // book with just one of them fails only on the missing one.
        if (kind == 1 && (directory.hasEntry(org.apache.poi.hpsf.SummaryInformation.DEFAULT_STREAM_NAME)
                || directory.hasEntry(org.apache.poi.hpsf.DocumentSummaryInformation.DEFAULT_STREAM_NAME))) {
            return new PropertySetStorage(directory);
        }
        return null;
    }

    /** A copy of this storage in a compound file of its own. */
    public CompoundStorage copy() throws IOException {
        // The copy lives in a new in-memory file system whose root receives the nodes copied by
        // copyNodes, so it no longer depends on the source file.
        POIFSFileSystem target = new POIFSFileSystem();
        EntryUtils.copyNodes(directory, target.getRoot());
        return new CompoundStorage(target.getRoot());
    }
}
