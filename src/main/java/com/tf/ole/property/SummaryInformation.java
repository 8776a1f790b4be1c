package com.tf.ole.property;

/**
 * DATA. \005SummaryInformation; wraps POI HPSF's (final) org.apache.poi.hpsf.SummaryInformation.
 */
public class SummaryInformation {
    public SummaryInformation() {
    }
}
