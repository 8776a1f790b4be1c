package com.tf.xcom.ccutil;

/**
 * An entry of an IndexedTable.
 */
public interface TableEntry {
}
