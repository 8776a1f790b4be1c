package com.tf.chartview.model.doc;

/**
 * DATA. Chart model.
 */
public class ChartDocument {
}
