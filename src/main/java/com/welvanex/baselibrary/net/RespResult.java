/*
 * Generic response envelope that Gson fills from the JSON keys status, msg and data, with data
 * parsed as whatever type the Retrofit method declares for T.
 */
package com.welvanex.baselibrary.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RespResult<T> implements Serializable {

    /**
     * Named status values to compare with getStatus().
     */
    public static int STATUS_OK = 0;
    public static int STATUS_ERROR = 1;

    @SerializedName(value = "status")
    private int status;

    @SerializedName(value = "msg")
    private String msg;

    @SerializedName(value = "data")
    private T data;





    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
