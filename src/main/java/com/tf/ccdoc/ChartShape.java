/*
 * A drawing object built with shape type 201 that carries one ChartContent, which stays null until
 * setChart runs.
 */
package com.tf.ccdoc;

/**
 * Embedded chart shape (shape type 201).
 */
public class ChartShape extends com.tf.drawing.DrawingObject {
    public ChartShape() {
        super(201);
    }

    private ChartContent chart;

    public void setChart(ChartContent chart) {
        this.chart = chart;
    }
    public ChartContent getChart() {
        return chart;
    }
}
