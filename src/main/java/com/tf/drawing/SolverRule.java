package com.tf.drawing;

/**
 * A solver rule (0xF012 connector, arc or callout rule).
 */
public interface SolverRule {
}
