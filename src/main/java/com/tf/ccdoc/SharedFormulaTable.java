package com.tf.ccdoc;

/**
 * Holder of CF rules; implemented by ConditionalFormat.
 */
public interface SharedFormulaTable {
    void addFormula(SharedFormula rule);
}
