/*
 * Declares no constants or methods; its body is empty.
 */
package com.tf.ccdoc;

public interface SheetConstants {
}
