/*
 * BaseActivity subclass whose hooks all do nothing. getLayoutId returns 0, no extras are read, and
 * useEventBus returns false.
 */
package com.welvanex.maplibrary.ui.activity;

import android.os.Bundle;

import com.welvanex.baselibrary.base.BaseActivity;

/**
 * Has no start helper, so callers build their own Intent.
 */
public class NaviActivity extends BaseActivity{
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }


}
