/*
 * Serializable holder for one float; the Parcel constructor reads a single float at the parcel's
 * current position and advances that position.
 */
package com.welvanex.baselibrary.net.jsonadater;

import android.os.Parcel;

import java.io.Serializable;

/**
 * Json浮点数据结构
 */
public class JsonFloat implements Serializable{

    private static final long serialVersionUID = -1467690175863697594L;
    // 内置属性
    private float value;

    public JsonFloat(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public JsonFloat(Parcel parcel) {
        this.value = parcel.readFloat();
    }
}
