package com.tf.chartview;

/**
 * UI. Base chart view.
 */
public class ChartView {
}
