/*
 * An empty interface: implementing it adds no methods or constants.
 */
package com.tf.xcom.ccformat.format;

public interface FormatConstants {
}
