/*
 * Shows the address search layout with a single close control, and every exit slides the screen
 * away with the down-to-up and up-to-down animations.
 */
package com.welvanex.maplibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.maplibrary.R;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context){
        context.startActivity(new Intent(context,SearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mapfloat_searchaddress;
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void handleIntentExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // txt_close is the only view given a listener.
        findView(R.id.txt_close).setOnClickListener(this);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.txt_close){
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Because the animation is set inside finish, it applies to every path that finishes the
        // screen, including the close control.
        overridePendingTransition(R.anim.glide_down2up,R.anim.glide_up2down);
    }
}
