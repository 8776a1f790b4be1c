/*
 * Maps a Windows code-page number to a Java charset name, or to null when this JVM does not
 * support that charset.
 */
package com.tf.common.i18n;

import java.nio.charset.Charset;

public class CodePageCharsets {
    public static String getCharset(int codePage) {
        String name;
        switch (codePage) {
        case 1200:
            name = "UTF-16LE";
            break;
        case 367:
            name = "US-ASCII";
            break;
        case 10000:
        case 32768:
            name = "MacRoman";
            break;
        case 32769:
            name = "windows-1252";
            break;
        case 932:
        case 936:
        case 949:
        case 950:
        case 874:
            name = "MS" + codePage;
            break;
        default:
            // For example, 1252 gives "windows-1252" and 437 gives "Cp437", while 932 takes the
            // earlier case and gives "MS932".
            name = (codePage >= 1250 && codePage <= 1258) ? "windows-" + codePage : "Cp" + codePage;
        }
        // Callers get null rather than an unusable name, so a caller can keep its previous
        // charset.
        return Charset.isSupported(name) ? name : null;
    }
}
