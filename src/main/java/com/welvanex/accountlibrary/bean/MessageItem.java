/*
 * Message entry that Gson fills from keys such as "MsgId" and "MsgTitle", or that code builds with
 * the six-argument constructor. The fields are package-private, so classes in this package can
 * read them directly as well as through the accessors.
 */
package com.welvanex.accountlibrary.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageItem implements Serializable {
    /**
     * The constructor does not set this, so hand-built items keep id 0 until setId is called.
     */
    @SerializedName("MsgId") long id;
    @SerializedName("MsgImg") String image;
    @SerializedName("MsgTitle") String title;
    @SerializedName("MsgSubtitle") String subtitle;
    @SerializedName("MsgHttp") String http;
    @SerializedName("MsgTime") String time;
    /**
     * Maps the JSON key "IsShowTime". The flag is only stored here; nothing in this class acts on
     * it.
     */
    @SerializedName("IsShowTime") boolean showTime;

    public String getHttp() {
        return http;
    }

    public void setHttp(String http) {
        this.http = http;
    }

    /**
     * Argument order differs from field order: time is fourth and http is last, so positional
     * calls must follow this signature.
     */
    public MessageItem(String image, String title,
                       String subtitle, String time, boolean showTime, String http) {
        this.image = image;
        this.time = time;
        this.title = title;
        this.subtitle = subtitle;
        this.showTime = showTime;
        this.http = http;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
