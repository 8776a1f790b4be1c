/*
 * Holds one global switch, false until some code sets it.
 */
package com.tf.common.debug;

public class DebugFlags {
    public static boolean ENABLED;
}
