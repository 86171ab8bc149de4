/*
 * Mutable Serializable holder for one long, with a fixed serialVersionUID so serialized instances
 * stay readable while the field layout is unchanged.
 */
package com.welvanex.baselibrary.net.jsonadater;

import java.io.Serializable;

/**
 * Json长整型数据结构
 */
public class JsonLong implements Serializable {

    private static final long serialVersionUID = 5122363965028649068L;
    // 内置长整型属性
    private long value;

    public JsonLong(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
