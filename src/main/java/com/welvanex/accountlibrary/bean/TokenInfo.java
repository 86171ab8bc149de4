/*
 * Gson-mapped wrapper for the "token" string that userLogin in APIService returns inside its
 * RespResult.
 */
package com.welvanex.accountlibrary.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenInfo implements Serializable {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
