/*
 * Serializable holder for the image address and link of one advert.
 */
package com.welvanex.baselibrary.common.bean;

import java.io.Serializable;

/**
 * Reply of APIService.getAdvert: the image and link of the current advert.
 */
public class Advert implements Serializable {
    private String imageUrl;
    private String url;
}
