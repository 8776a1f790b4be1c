package com.tf.ccdoc;

/**
 * Holder of CF rules; implemented by ConditionalFormat.
 */
public interface ConditionalRuleTable {
    /**
     * ConditionalFormat appends, keeping rules in the order added.
     */
    void addRule(ConditionalRule rule);
}
