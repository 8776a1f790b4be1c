/*
 * Parses a whole compound file held in memory with POI's POIFSFileSystem and returns its root
 * directory as a CompoundStorage. POI's errors for bytes that are not OLE2, are an OOXML package
 * or are an old Excel format become IncompatibleFormatException; any other IOException reaches the
 * caller unchanged.
 */
package com.tf.ole.compound;

import org.apache.poi.hssf.OldExcelFormatException;
import org.apache.poi.poifs.filesystem.NotOLE2FileException;
import org.apache.poi.poifs.filesystem.OfficeXmlFileException;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Opens an OLE2 compound file; the compound-file work is done by Apache POI's POIFSFileSystem.
 */
public class CompoundFileReader {
    public static CompoundStorage open(byte[] bytes) throws IOException {
        try {
            return new CompoundStorage(new POIFSFileSystem(new ByteArrayInputStream(bytes)).getRoot());
        } catch (NotOLE2FileException e) {
            throw new IncompatibleFormatException(e.getMessage());
        } catch (OfficeXmlFileException e) {
            throw new IncompatibleFormatException(e.getMessage());
        } catch (OldExcelFormatException e) {
            throw new IncompatibleFormatException(e.getMessage());
        }
    }
}
