/*
 * Started by the WeChat SDK with its answer in the intent. handleIntent passes the answer to onReq
 * or onResp, and onResp stores the pay result and closes the activity.
 */
package com.welvanex.bike.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppConstants;

/**
 * WeChat returns the pay answer here (<package>.wxapi.WXPayEntryActivity). The errCode is handed on
 * through AppConstants.wechatPayResult; the paying BasePayActivity reads it in onResume.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConstants.WECHAT_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when a reused instance receives a new answer, and
        // handleIntent runs again for that answer.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only pay responses overwrite the stored result; other response types leave it
            // unchanged.
            AppConstants.wechatPayResult = resp.errCode;
        }
        // Finishes on every response, pay or not, so the activity never stays on screen.
        finish();
    }
}
