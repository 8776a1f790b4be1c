/*
 * Reads the two summary property sets from a compound-file directory with
 * PropertySetFactory.create and wraps each in this package's own type. Nothing is cached: every
 * call parses the stream again, and each method declares Exception, so any failure to find, parse
 * or cast the set reaches the caller.
 */
package com.tf.ole.property;

import org.apache.poi.hpsf.PropertySetFactory;
import org.apache.poi.poifs.filesystem.DirectoryEntry;

/**
 * The summary property sets of a compound file, read by POI HPSF's PropertySetFactory.
 */
public class PropertySetStorage {
    private DirectoryEntry directory;

    public PropertySetStorage(DirectoryEntry directory) {
        this.directory = directory;
    }

    public SummaryInformation getSummaryInformation() throws Exception {
        return new SummaryInformation((org.apache.poi.hpsf.SummaryInformation)
                PropertySetFactory.create(directory, org.apache.poi.hpsf.SummaryInformation.DEFAULT_STREAM_NAME));
    }
    public DocumentSummaryInformation getDocumentSummaryInformation() throws Exception {
        return new DocumentSummaryInformation((org.apache.poi.hpsf.DocumentSummaryInformation)
                PropertySetFactory.create(directory, org.apache.poi.hpsf.DocumentSummaryInformation.DEFAULT_STREAM_NAME));
    }
}
