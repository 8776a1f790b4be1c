package com.tf.ccdoc;

/**
 * The chart held by a ChartShape; implemented by com.tf.calcview.chart.CalcChartView.
 */
public interface ChartContent {
}
