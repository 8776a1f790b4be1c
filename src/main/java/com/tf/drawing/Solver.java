package com.tf.drawing;

/**
 * DATA. Rules of a drawing's solver container (type name invented).
 */
public class Solver {
    private SolverRule[] rules;

    public SolverRule[] getRules() {
        return rules;
    }
}
