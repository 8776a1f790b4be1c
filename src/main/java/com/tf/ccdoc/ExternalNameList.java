/*
 * Appends names in order; addName returns the new name's zero-based index, 0 for the first.
 */
package com.tf.ccdoc;

import java.util.ArrayList;

/**
 * List of ExternalName.
 */
public class ExternalNameList {
    private ArrayList names = new ArrayList();

    public int addName(ExternalName name) {
        names.add(name);
        return names.size() - 1;
    }
}
