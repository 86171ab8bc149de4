/*
 * Gives two named error states their numeric envelope statuses.
 */
package com.welvanex.baselibrary.net;

/**
 * Non-zero envelope statuses that get their own exception types (see GsonResponseBodyConverter).
 */
public enum ErrorCode {
    kTokenInvalid(4001),
    kUnLogin(4002);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    /**
     * The number to compare against a reply's status; for example, kUnLogin yields 4002.
     */
    public int getCode() {
        return code;
    }
}
