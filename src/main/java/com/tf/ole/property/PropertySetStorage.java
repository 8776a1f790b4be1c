package com.tf.ole.property;

/**
 * LOGIC (delegates to POI HPSF PropertySetFactory). The summary property sets of a compound file.
 */
public class PropertySetStorage {
    private SummaryInformation summaryInformation;
    private DocumentSummaryInformation documentSummaryInformation;

    public SummaryInformation getSummaryInformation() throws Exception {
        return summaryInformation;
    }
    public DocumentSummaryInformation getDocumentSummaryInformation() throws Exception {
        return documentSummaryInformation;
    }
}
