/*
 * Bare BaseActivity screen. start launches it with no extras, getLayoutId supplies the demo2
 * layout, and the remaining hooks do nothing.
 */
package com.welvanex.maplibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.ui.widget.CirclePercentView;

public class Demo2Activity extends BaseActivity {

    /**
     * Takes no extras. The Intent targets this class directly.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,Demo2Activity.class));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.demo2;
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

    CirclePercentView circlePercentView;
}
