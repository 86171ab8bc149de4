package com.welvanex.accountlibrary.controller.Oss;

import java.util.HashMap;

import unnamed.OssImageUploader;

public class OssService$1 extends HashMap<String, String> {

    final OssImageUploader uploader;

    public OssService$1(OssImageUploader uploader){
        super();
        this.uploader = uploader;
        this.put("callbackUrl", OssImageUploader.getCallbackUrl(this.uploader));
        // Java does not substitute ${object}, so it is stored literally.
        this.put("callbackBody", "filename=${object}");
    }
}
