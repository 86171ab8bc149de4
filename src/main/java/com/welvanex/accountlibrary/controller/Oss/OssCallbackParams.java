/*
 * Builds the parameter map for an OSS upload callback: the constructor stores the callback address
 * obtained from the given uploader and a body template that names the uploaded object.
 */
package com.welvanex.accountlibrary.controller.Oss;

import java.util.HashMap;

import unnamed.OssImageUploader;

public class OssCallbackParams extends HashMap<String, String> {

    final OssImageUploader uploader;

    public OssCallbackParams(OssImageUploader uploader){
        super();
        this.uploader = uploader;
        this.put("callbackUrl", OssImageUploader.getCallbackUrl(this.uploader));
        // Java does not substitute ${object}, so it is stored literally.
        this.put("callbackBody", "filename=${object}");
    }
}
