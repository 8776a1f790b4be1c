/*
 * Returns the JVM's file.encoding property, or ISO-8859-1 when it is unset.
 */
package com.tf.common.i18n;

public class CharsetUtil {
    public static String getDefaultCharset() {
        return System.getProperty("file.encoding", "ISO-8859-1");
    }
}
