/*
 * Serializable value object. title and detail can be set, while status is only read, because
 * nothing in this class assigns it.
 */
package com.welvanex.maplibrary.bean;

import java.io.Serializable;

/**
 * Unlock result: title carries the order id, detail the bike code, status 1 = opened.
 */
public class ConfirmOpenBikeBean implements Serializable {
    private String title;
    private String detail;
    private int status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Compare with 1 to tell whether the bike opened.
     */
    public int getStatus() {
        return status;
    }
}
