/*
 * Serializable holder of the user's real-name status as an int, read through one getter.
 */
package com.welvanex.baselibrary.common.bean;

import java.io.Serializable;

/**
 * Real-name certification state of the user.
 */
public class CertificateStateBean implements Serializable {
    private int realNameStatus;

    public int getRealNameStatus() {
        return realNameStatus;
    }
}
