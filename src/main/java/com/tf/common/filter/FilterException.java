package com.tf.common.filter;

import java.io.IOException;

/**
 * Filter failure with a message code: 0 unsupported data, 3 read error, 4 password, 5 memory, 6 earlier version. An IOException (thrown from load()).
 */
public class FilterException extends IOException {
    private int code;

    /**
     * Without a message getMessage() returns null; only the code identifies the failure.
     */
    public FilterException(int code) {
        this.code = code;
    }
    public FilterException(int code, String message) {
        super(message);
        this.code = code;
    }
    public int getCode() {
        return code;
    }
}
