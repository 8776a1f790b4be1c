/*
 * Holds a POI HPSF DocumentSummaryInformation: an empty one from the public constructor, or the
 * set PropertySetStorage has read from a file.
 */
package com.tf.ole.property;

/**
 * \005DocumentSummaryInformation; wraps POI HPSF's DocumentSummaryInformation.
 */
public class DocumentSummaryInformation {
    private org.apache.poi.hpsf.DocumentSummaryInformation info;

    public DocumentSummaryInformation() {
        this(new org.apache.poi.hpsf.DocumentSummaryInformation());
    }

    DocumentSummaryInformation(org.apache.poi.hpsf.DocumentSummaryInformation info) {
        this.info = info;
    }
}
