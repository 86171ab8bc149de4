/*
 * Hosts WebViewFragment, passing it the title, URL and navigation flag taken from the launch
 * extras. The fragment is created in restoreState, which needs handleIntentExtras to have run
 * first. Every call to finish also posts EventMessage(2000) on the default EventBus.
 */
package com.welvanex.baselibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.common.bean.EventMessage;
import com.welvanex.baselibrary.ui.fragment.WebViewFragment;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseActivity {
    private static final String TITLE_KEY = "title";
    private static final String URL_KEY = "url";
    private static final String SHOW_NAVI_KEY = "is_show_navi";
    protected String url;
    protected String title;
    /**
     * Starts true and changes only when the extra is present, so start, which never sets it,
     * always shows navigation.
     */
    protected boolean showNavi = true;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(URL_KEY, url);
        context.startActivity(intent);
    }

    /**
     * Unlike start, this launcher stores the navigation flag explicitly.
     */
    public static void startWithNavi(Context context, String title, String url, boolean isShowNavi) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(SHOW_NAVI_KEY, isShowNavi);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void handleIntentExtras(Bundle extras) {
        url = extras.getString(URL_KEY);
        title = extras.getString(TITLE_KEY);
        if (extras.containsKey(SHOW_NAVI_KEY)) {
            showNavi = extras.getBoolean(SHOW_NAVI_KEY);
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // replace swaps out any fragment already in frame_content, so each run leaves one
        // WebViewFragment there.
        WebViewFragment fragment = WebViewFragment.newInstance(title, url, showNavi);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_content, fragment)
                .commit();
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Posted after super.finish, once for each call to finish, whatever closed the screen.
        EventBus.getDefault().post(new EventMessage(2000));
    }
}
