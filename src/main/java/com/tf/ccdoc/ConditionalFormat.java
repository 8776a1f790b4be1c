/*
 * Pairs one ConditionalRange, null until setRange, with rules kept in adding order; getRules
 * returns the live list, so changes to it alter this format.
 */
package com.tf.ccdoc;

/**
 * A CONDFMT: its ranges and CF rules.
 */
public class ConditionalFormat implements ConditionalRuleTable {
    private ConditionalRange range;
    private java.util.ArrayList rules = new java.util.ArrayList();

    public ConditionalFormat() {
    }
    public void setRange(ConditionalRange range) {
        this.range = range;
    }
    public void addRule(ConditionalRule rule) {
        rules.add(rule);
    }
    public java.util.List getRules() {
        return rules;
    }
}
