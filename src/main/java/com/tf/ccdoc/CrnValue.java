package com.tf.ccdoc;

/**
 * One cached value: type 1 number, 2 string, 4 boolean, 16 error.
 */
public class CrnValue {
    private int type;
    private Object value;

    /**
     * The type code is not checked against the value's class.
     */
    public CrnValue(int type, Object value) {
        this.type = type;
        this.value = value;
    }
}
