/*
 * Screen that shows the app version and opens two fixed links through HelpUtils: the version row
 * opens AppConstants.versionUrl and the contact row opens AppConstants.contactUrl. initViews binds
 * the three views, initListeners routes both rows to this activity's onClick, and restoreState
 * writes the version label. The activity opts out of the event bus.
 */
package com.welvanex.accountlibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvanex.accountlibrary.R;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.view.SettingLayout;

import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.HelpUtils;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener{

    TextView versionText;
    SettingLayout versionLayout;
    SettingLayout contactLayout;

    public static void start(Context context){
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void handleIntentExtras(Bundle bundle) {

    }

    @Override
    protected void initViews() {
        versionText = (TextView) findView(R.id.tv_version);
        versionLayout = (SettingLayout) findView(R.id.ll_aboutus_version);
        contactLayout = (SettingLayout) findView(R.id.ll_aboutus_contace);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        contactLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // This needs versionText already bound by initViews. For a versionName of "2.3", the label
        // reads "V 2.3".
        versionText.setText("V "+ AppConfig.getInstance().versionName);
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id match neither branch and do nothing.
        int id = v.getId();
        if (id == R.id.ll_aboutus_contace) {
            HelpUtils.openUrl(AppConstants.contactUrl);
        } else if (id == R.id.ll_aboutus_version) {
            HelpUtils.openUrl(AppConstants.versionUrl);
        }
    }
}
