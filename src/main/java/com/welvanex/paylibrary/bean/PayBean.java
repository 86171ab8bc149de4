/*
 * Serializable holder for the payment detail that APIService.fetchPaymentDetail returns inside
 * RespResult. Gson fills each field from the lowercase JSON key in its SerializedName, and plain
 * getters and setters expose the values unchanged.
 */
package com.welvanex.paylibrary.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayBean implements Serializable{
    /**
     * The seven fields from appId to sign read the keys appid, partnerid, noncestr, timestamp,
     * prepayid, package and sign, so the Java names differ from the keys only in case, apart from
     * packageName.
     */
    @SerializedName(value = "appid") private String appId;
    @SerializedName(value = "partnerid") private String partnerId;
    @SerializedName(value = "noncestr") private String nonceStr;
    @SerializedName(value = "timestamp") private String timeStamp;
    @SerializedName(value = "prepayid") private String prepayId;
    /**
     * The JSON key package is a Java keyword, so the field takes another name and the key is given
     * by annotation.
     */
    @SerializedName(value = "package") private String packageName;
    @SerializedName(value = "sign") private String sign;

    @SerializedName(value = "fullString") private String fullString;
    /**
     * mark is a primitive, so Gson leaves it 0 when the key is missing, while every String field
     * stays null.
     */
    @SerializedName(value = "mark") private int mark;

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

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

    public String getFullString() {
        return fullString;
    }

    public void setFullString(String fullString) {
        this.fullString = fullString;
    }
}
