/*
 * Image entry holding a path, a list position, a selected flag and a remote URL that stays null
 * until setRemoteUrl is called. It has no Gson annotations, and being Serializable lets it travel
 * in Intent or Bundle extras.
 */
package com.welvanex.accountlibrary.bean;

import java.io.Serializable;

public class PostImage implements Serializable {

    /**
     * Two int codes, 0 and 1, for local and remote images. No field in this class records which
     * one applies.
     */
    public static final int TYPE_LOCAL = 0;
    public static final int TYPE_REMOTE = 1;

    private String path;
    private int position;
    /**
     * The constructor always overwrites this default with its own argument.
     */
    private boolean selected = false;
    private String remoteUrl;

    public PostImage(String path, int position, boolean selected){
        this.path = path;
        this.position = position;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
