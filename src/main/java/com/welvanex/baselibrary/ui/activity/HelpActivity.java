/*
 * Help screen whose only behaviour is a contact button; the click is handled by a
 * HelpCallClickListener built with this activity. The other BaseActivity hooks are left empty, and
 * the event bus is not used.
 */
package com.welvanex.baselibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.base.BaseActivity;

import unnamed.HelpCallClickListener;

public class HelpActivity extends BaseActivity {

    Button btnContact;


    /**
     * Starts with no extras, so handleIntentExtras has nothing to read.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        btnContact = findView(R.id.btn_help_contact);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        btnContact.setOnClickListener(new HelpCallClickListener(this));
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    public String text = "123";
}
