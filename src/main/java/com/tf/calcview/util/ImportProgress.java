package com.tf.calcview.util;

/**
 * Progress of a text import (inferred from TextSheetImporter). Stays empty: nothing calls through it.
 */
public interface ImportProgress {
}
