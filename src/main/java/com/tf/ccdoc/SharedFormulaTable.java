package com.tf.ccdoc;

/**
 * Holder of CF rules; implemented by ConditionalFormat (SharedFormulaRecord is handed a ConditionalFormat).
 */
public interface SharedFormulaTable {
    void addFormula(SharedFormula rule);
}
