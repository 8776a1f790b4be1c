/*
 * Returns path through its last slash or backslash, so a/b\c.xls gives a/b\; with neither it
 * returns an empty string.
 */
package com.tf.calcview.util;

public class PathUtil {
    public static String getParentPath(String path) {
        int index = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return index < 0 ? "" : path.substring(0, index + 1);
    }
}
