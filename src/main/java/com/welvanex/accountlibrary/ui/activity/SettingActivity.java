/*
 * Shows the account settings list: a cache row, an address row, an about row, three rows that open
 * web pages, and a logout button. Every one of them routes to the single onClick, which picks the
 * action by view id. The cache and logout actions first show a confirmation dialog, and a listener
 * object given this activity handles the choice. restoreState fills the cache row's subtitle with
 * the cache size StorageUtils reports.
 */
package com.welvanex.accountlibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welvanex.accountlibrary.R;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.view.SettingLayout;

import unnamed.AppConstants;
import unnamed.ClearCacheDialogListener;
import unnamed.DialogUtils;
import unnamed.HelpUtils;
import unnamed.LogoutDialogListener;
import unnamed.StorageUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Public, unlike the other rows, so code outside this package that holds the activity can
     * update the cache row.
     */
    public SettingLayout clearCacheLayout;
    SettingLayout addressLayout;
    SettingLayout aboutUsLayout;
    SettingLayout userLevelLayout;
    SettingLayout rechargeLevelLayout;
    SettingLayout depositDescribeLayout;
    Button logoutButton;

    /**
     * 启动SettingActivity
     *
     * @param context {@link Context}
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override protected void initParams() {

    }

    @Override public void handleIntentExtras(Bundle extras) {

    }

    @Override protected void initViews() {
        clearCacheLayout = (SettingLayout) findView(R.id.ll_clear);
        addressLayout = (SettingLayout) findView(R.id.ll_address);
        aboutUsLayout = (SettingLayout) findView(R.id.ll_about_us);
        userLevelLayout = (SettingLayout) findView(R.id.ll_user_level);
        rechargeLevelLayout = (SettingLayout) findView(R.id.ll_recharge_level);
        depositDescribeLayout = (SettingLayout) findView(R.id.ll_deposit_describe);
        logoutButton = (Button) findView(R.id.btn_logout);
    }

    @Override protected void initData() {

    }

    @Override protected void initListeners() {
        clearCacheLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        userLevelLayout.setOnClickListener(this);
        rechargeLevelLayout.setOnClickListener(this);
        depositDescribeLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override protected void restoreState(Bundle savedInstanceState) {
        clearCacheLayout.setSubTitle(StorageUtils.getInstance().getCacheSize(this));
    }

    @Override protected boolean useEventBus() {
        return false;
    }

    @Override public void onClick(View v) {
        // Branches on the clicked view's id; an id not listed here is ignored.
        int id = v.getId();
        if (id == R.id.ll_clear) {
            showClearDialog();
        } else if (id == R.id.ll_address) {
            // The address and about rows open their own screens through each activity's static
            // start.
            UserAddressActivity.start(this);
        } else if (id == R.id.ll_about_us) {
            AboutUsActivity.start(this);
        } else if (id == R.id.ll_user_level) {
            // The three help rows differ only in which AppConstants URL they hand to
            // HelpUtils.openUrl.
            HelpUtils.openUrl(AppConstants.userLevelUrl);
        } else if (id == R.id.ll_recharge_level) {
            HelpUtils.openUrl(AppConstants.rechargeLevelUrl);
        } else if (id == R.id.ll_deposit_describe) {
            HelpUtils.openUrl(AppConstants.depositNoteUrl);
        } else if (id == R.id.btn_logout) {
            showLogoutDialog();
        }
    }

    /**
     * 显示清理弹出框
     */
    private void showClearDialog() {
        // The four resources are the title, the message, the cancel label and the clear label; the
        // null fills the slot before the listener, and ClearCacheDialogListener receives this
        // activity to act on the answer.
        DialogUtils.showAlertDialog(R.string.dialog_clear_title, R.string.dialog_clear_subtile,
                R.string.dialog_cancel, R.string.dialog_clear, null, new ClearCacheDialogListener(this));
    }

    /**
     * 显示退出登录弹出框
     */
    private void showLogoutDialog() {
        // Reuses the clear dialog's title resource with a logout message and a sure label;
        // LogoutDialogListener, given this activity, handles the answer.
        DialogUtils.showAlertDialog(R.string.dialog_clear_title, R.string.dialog_logout,
                R.string.dialog_cancel, R.string.sure, null, new LogoutDialogListener(this));
    }
}
