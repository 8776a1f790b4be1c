package com.tf.ccfilter;

/**
 * Contract of a text-data importer.
 */
public interface DataImporter {
}
