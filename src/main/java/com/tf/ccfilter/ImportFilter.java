package com.tf.ccfilter;

/**
 * Contract of a file import filter (inferred from XlsBinaryReader; nothing in the fragment calls through it).
 */
public interface ImportFilter {
}
