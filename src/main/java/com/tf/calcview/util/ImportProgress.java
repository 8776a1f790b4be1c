package com.tf.calcview.util;

/**
 * Progress of a text import (inferred from TextSheetImporter).
 */
public interface ImportProgress {
}
