package com.tf.common.debug;

/**
 * DATA.
 */
public class DebugFlags {
    public static boolean ENABLED;
}
