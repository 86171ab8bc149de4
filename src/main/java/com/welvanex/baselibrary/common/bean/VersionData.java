/*
 * Holds one app-version record read from JSON: Gson fills the private fields by the keys named in
 * each SerializedName annotation, and the getters only read them back, since the class has no
 * setters. Absent keys leave the default zero or null.
 */
package com.welvanex.baselibrary.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionData implements Serializable {
    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "gmtCreate")
    private long createTime;

    @SerializedName(value = "gmtModified")
    private long modifyTime;

    @SerializedName(value = "appType")
    private int appType;

    /**
     * Renaming this field is harmless, but the annotation key must stay exactly as sent in the
     * JSON.
     */
    @SerializedName(value = "cAppVersioncol")
    private String cAppVersion;

    @SerializedName(value = "appUrl")
    private String appUrl;

    @SerializedName(value = "sourceType")
    private int sourceType;

    public int getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public int getAppType() {
        return appType;
    }

    public String getCAppVersion() {
        return cAppVersion;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public int getSourceType() {
        return sourceType;
    }
}
