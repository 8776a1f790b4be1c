package com.tf.ole.property;

/**
 * DATA. \005DocumentSummaryInformation; wraps POI HPSF's (final) org.apache.poi.hpsf.DocumentSummaryInformation.
 */
public class DocumentSummaryInformation {
    public DocumentSummaryInformation() {
    }
}
