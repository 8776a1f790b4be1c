package com.tf.calcview.chart;

import com.tf.ccdoc.ChartContent;
import com.tf.chartview.ChartView;

/**
 * ChartView implements ccdoc.ChartContent. UI. Chart view bound to a sheet; must be a ChartContent (XlsBinaryReader casts it).
 */
public class CalcChartView extends com.tf.chartview.ChartView implements com.tf.ccdoc.ChartContent {
    private com.tf.chartview.model.doc.ChartDocument chart;
    private com.tf.ccdoc.Sheet sheet;

    public CalcChartView(com.tf.chartview.model.doc.ChartDocument chart, com.tf.ccdoc.Sheet sheet) {
        this.chart = chart;
        this.sheet = sheet;
    }
    public com.tf.chartview.model.doc.ChartDocument getChartDocument() {
        return chart;
    }
}
