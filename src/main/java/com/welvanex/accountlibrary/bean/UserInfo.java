/*
 * Gson-mapped user profile returned by the userInfo call in APIService. It covers identity,
 * contact, picture, credit score, distance, time and price totals, and several status codes. Each
 * SerializedName equals its field name, so the JSON keys are camelCase. A missing numeric key
 * leaves its field at 0 and a missing string leaves null, and nothing here validates values.
 */
package com.welvanex.accountlibrary.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable{

    /**
     * A long, so ids beyond the int range parse without overflow.
     */
    @SerializedName("uid")
    private long uid;

    @SerializedName("userName")
    private String userName;

    @SerializedName("creditScore")
    private int creditScore;

    /**
     * role, sex, verifyStatus and depositState are raw int codes; this class gives none of their
     * values a meaning.
     */
    @SerializedName("role")
    private int role;

    @SerializedName("sex")
    private int sex;

    @SerializedName("headPortrait")
    private String headPortrait;

    @SerializedName("phone")
    private String phone;

    @SerializedName("nickName")
    private String nickName;

    /**
     * totalDistance and savePrice are kept with float precision as parsed, while saveTime is a
     * long.
     */
    @SerializedName("totalDistance")
    private float totalDistance;

    @SerializedName("saveTime")
    private long saveTime;

    @SerializedName("savePrice")
    private float savePrice;

    @SerializedName("verifyStatus")
    private int verifyStatus;

    @SerializedName("depositState")
    private int depositState;


    public int getDepositState() {
        return depositState;
    }

    public void setDepositState(int depositState) {
        this.depositState = depositState;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(int creditScore) {
        this.creditScore = creditScore;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public float getSavePrice() {
        return savePrice;
    }

    public void setSavePrice(float savePrice) {
        this.savePrice = savePrice;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }
}
