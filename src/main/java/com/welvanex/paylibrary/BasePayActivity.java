/*
 * Base activity that hands a payment outcome to subclasses on resume, using the shared code in
 * AppConstants. If no code is pending but a payment was awaited, it reports a cancel.
 */
package com.welvanex.paylibrary;

import com.welvanex.baselibrary.base.BaseActivity;

import unnamed.AppConstants;
import unnamed.Logger;

/**
 * 支付宝，微信 支付返回的状态处理
 */

public abstract class BasePayActivity extends BaseActivity {
    public final int  successCode = 0;
    public final int  cancelCode  = -2;
    public       boolean waitingForResult = false;

    @Override
    protected void onResume(){
        super.onResume();

        Logger.error("weixin_pay_result_code", "weixin_pay_result_code" + AppConstants.wechatPayResult);
        // 100 means no result is pending; resetting it after delivery stops one result being
        // reported twice.
        if(AppConstants.wechatPayResult != 100){
            onPayResult(AppConstants.wechatPayResult);
            AppConstants.wechatPayResult = 100;
        }else if(waitingForResult){
            onPayResult(cancelCode);
        }

        waitingForResult = false;
    }

    /**
     * 支付返回结果
     * @param resultCode 支付返回状态 0 成功，-2 支付取消
     */
    public abstract void onPayResult(int resultCode);
}
