package com.tf.ccfilter;

/**
 * Contract of a text-data importer (inferred from TextSheetImporter; nothing in the fragment calls through it).
 */
public interface DataImporter {
}
