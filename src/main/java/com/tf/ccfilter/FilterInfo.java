package com.tf.ccfilter;

/**
 * DATA. Description of an import/export filter (only used as a return type).
 */
public class FilterInfo {
}
