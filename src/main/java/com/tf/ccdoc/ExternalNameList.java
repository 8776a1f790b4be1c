package com.tf.ccdoc;

/**
 * DATA. List of ExternalName (type name invented).
 */
public class ExternalNameList {
    public int addName(ExternalName name) {
        // TODO-GEN
        return 0;
    }
}
