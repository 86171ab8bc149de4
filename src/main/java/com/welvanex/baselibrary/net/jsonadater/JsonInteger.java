/*
 * Mutable Serializable holder for one int; the fixed serialVersionUID keeps serialized instances
 * readable while the field layout stays compatible.
 */
package com.welvanex.baselibrary.net.jsonadater;

import java.io.Serializable;

/**
 * Json整数数据结构
 */
public class JsonInteger implements Serializable {

    private static final long serialVersionUID = -1722878719258104284L;
    // 内置属性
    private int value;

    public JsonInteger(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
