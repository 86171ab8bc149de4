/*
 * Serializable advert bean built from a title and a link.
 */
package com.welvanex.baselibrary.common.bean;

import java.io.Serializable;

/**
 * One advert shown by AdActivity: title (image address when set), type (image address otherwise)
 * and url (opened on tap when not empty).
 */
public class AdBean implements Serializable {
    private String title;
    private String type;
    private String url;

    /**
     * type is not assigned here, so getType returns null for beans made with this constructor.
     */
    public AdBean(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
