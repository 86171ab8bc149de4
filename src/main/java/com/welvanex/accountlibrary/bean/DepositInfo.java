/*
 * Gson-mapped holder for a single "state" integer, which stays 0 when the JSON lacks that key.
 */
package com.welvanex.accountlibrary.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DepositInfo implements Serializable {

    @SerializedName("state")
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
