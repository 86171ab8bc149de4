package com.welvanex.baselibrary.net.exception;

/**
 * A reply whose envelope status is neither 0 nor one of the ErrorCode values.
 */
public class RespException extends RuntimeException {
    private final int status;

    public RespException(int status, String msg) {
        super(msg);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
