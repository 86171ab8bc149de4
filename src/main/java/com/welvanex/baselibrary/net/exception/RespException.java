/*
 * Unchecked exception carrying a server message.
 */
package com.welvanex.baselibrary.net.exception;

/**
 * A reply whose envelope status is neither 0 nor one of the ErrorCode values.
 */
public class RespException extends RuntimeException {

    /**
     * Only msg becomes the exception message; status is not stored.
     */
    public RespException(int status, String msg) {
        super(msg);
    }
}
