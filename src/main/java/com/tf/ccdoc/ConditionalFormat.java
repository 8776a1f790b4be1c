package com.tf.ccdoc;

/**
 * DATA. A CONDFMT: its ranges and CF rules.
 */
public class ConditionalFormat implements SharedFormulaTable {
    private ConditionalRange range;

    public ConditionalFormat() {
    }
    public void setRange(ConditionalRange range) {
        this.range = range;
    }
    public void addFormula(SharedFormula rule) {
        // TODO-GEN
    }
}
