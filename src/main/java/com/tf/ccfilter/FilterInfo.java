package com.tf.ccfilter;

/**
 * Description of an import/export filter.
 */
public class FilterInfo {
}
