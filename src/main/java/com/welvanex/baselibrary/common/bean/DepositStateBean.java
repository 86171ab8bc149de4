/*
 * Serializable holder of the deposit state code and the deposit amount.
 */
package com.welvanex.baselibrary.common.bean;

import java.io.Serializable;

/**
 * Deposit state of the user and the deposit amount in yuan.
 */
public class DepositStateBean implements Serializable {
    private int state;
    /**
     * Stored as a float, so decimal amounts such as 0.1 are not exact.
     */
    private float deposit;

    public int getState() {
        return state;
    }

    public float getDeposit() {
        return deposit;
    }
}
