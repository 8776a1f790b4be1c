/*
 * An empty interface: implementing it adds no methods or constants.
 */
package com.tf.xcom.pattern;

public interface PatternConstants {
}
