package com.tf.calcview.chart;

import com.tf.ccdoc.ChartContent;
import com.tf.chartview.ChartView;

/**
 * Stand-in for the application's chart view (a renderer, not rebuilt here): it binds the chart model
 * read from the file to its sheet; a ChartContent, as XlsBinaryReader casts it.
 */
public class CalcChartView extends com.tf.chartview.ChartView implements com.tf.ccdoc.ChartContent {
    private com.tf.chartview.model.doc.ChartDocument chart;
    private com.tf.ccdoc.Sheet sheet;

    /**
     * Both references are kept as passed; getChartDocument returns this same chart object.
     */
    public CalcChartView(com.tf.chartview.model.doc.ChartDocument chart, com.tf.ccdoc.Sheet sheet) {
        this.chart = chart;
        this.sheet = sheet;
    }
    public com.tf.chartview.model.doc.ChartDocument getChartDocument() {
        return chart;
    }
}
