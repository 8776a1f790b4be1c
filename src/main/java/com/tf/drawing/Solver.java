/*
 * Collects rules in insertion order. getRules returns a new array each time, so changing that
 * array leaves the stored rules unchanged.
 */
package com.tf.drawing;

import java.util.ArrayList;

/**
 * Rules of a drawing's solver container.
 */
public class Solver {
    private ArrayList rules = new ArrayList();

    public SolverRule[] getRules() {
        return (SolverRule[]) rules.toArray(new SolverRule[rules.size()]);
    }
    public void addRule(SolverRule rule) {
        rules.add(rule);
    }
}
