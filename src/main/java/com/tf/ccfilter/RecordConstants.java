/*
 * Declares no members, so implementing it brings in nothing.
 */
package com.tf.ccfilter;

public interface RecordConstants {
}
