/*
 * Serializable holder for the same seven payment values as PayBean, with different JSON keys. Gson
 * reads snake_case keys such as app_id and prepay_id, and the getters and setters only copy values
 * in and out.
 */
package com.welvanex.paylibrary.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WechatPayInfo implements Serializable{
    @SerializedName(value = "app_id") private String appId;
    @SerializedName(value = "partner_id") private String partnerId;
    @SerializedName(value = "nonce_str") private String nonceStr;
    @SerializedName(value = "time_stamp") private String timeStamp;
    @SerializedName(value = "prepay_id") private String prepayId;
    /**
     * The key package is a Java keyword, so the field is named packageName and mapped by
     * annotation.
     */
    @SerializedName(value = "package") private String packageName;
    /**
     * Only package and sign lack an underscore, so these two keys match PayBean's keys while the
     * other five do not.
     */
    @SerializedName(value = "sign") private String sign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
