/*
 * Holds a POI HPSF SummaryInformation, either empty or read by PropertySetStorage, and passes
 * getTitle through to it.
 */
package com.tf.ole.property;

/**
 * \005SummaryInformation; wraps POI HPSF's SummaryInformation.
 */
public class SummaryInformation {
    private org.apache.poi.hpsf.SummaryInformation info;

    public SummaryInformation() {
        this(new org.apache.poi.hpsf.SummaryInformation());
    }

    SummaryInformation(org.apache.poi.hpsf.SummaryInformation info) {
        this.info = info;
    }

    public String getTitle() {
        return info.getTitle();
    }
}
