package com.tf.chartview;

/**
 * Stand-in for the application's base chart view (a renderer, not rebuilt here).
 */
public class ChartView {
}
