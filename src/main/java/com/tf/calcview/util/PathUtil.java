package com.tf.calcview.util;

/**
 * LOGIC.
 */
public class PathUtil {
    public static String getParentPath(String path) {
        // TODO-GEN
        return null;
    }
}
