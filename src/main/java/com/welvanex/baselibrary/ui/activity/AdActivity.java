/*
 * Shows one ad image in a centred box two thirds of the screen in each direction, with a close
 * button. The AdBean arrives as a Serializable extra through start(), is read in restoreState, and
 * chooses both the image source and the link opened on tap. The event bus is not used.
 */
package com.welvanex.baselibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.common.bean.AdBean;

import unnamed.AppConstants;
import unnamed.HelpUtils;
import unnamed.ImageLoader;
import unnamed.ScreenUtil;
import unnamed.StringUtils;

public class AdActivity extends BaseActivity implements View.OnClickListener {

    ImageView ivAd;
    ImageView ivClose;

    AdBean adBean;


    /**
     * Callers must pass an AdBean; it is stored under AppConstants.adImageExtra, the same key
     * restoreState reads back.
     */
    public static void start(Context context, AdBean adBean) {
        Intent intent = new Intent(context, AdActivity.class);
        intent.putExtra(AppConstants.adImageExtra, adBean);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_oneimg;
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        ivAd = findView(R.id.iv_ad);
        ivClose = findView(R.id.iv_close);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        ivAd.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Integer arithmetic on the screen size: a 1080 by 1920 screen gives a 720 by 1280 image,
        // centred by the rule below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth() * 2 / 3, ScreenUtil.getScreenHeight() * 2 / 3);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivAd.setLayoutParams(params);
        adBean = (AdBean) getIntent().getSerializableExtra(AppConstants.adImageExtra);
        // An empty title makes getType() the image source; otherwise the title is loaded with a
        // fallback drawable.
        if (StringUtils.isEmpty(adBean.getTitle())) {
            ImageLoader.load(adBean.getType(), ivAd);
        } else {
            ImageLoader.load(adBean.getTitle(), ivAd, R.drawable.img_erweima_weizhi);
        }
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.iv_ad) {
            // Taps on the image do nothing without a URL, and the activity stays open after
            // opening one.
            if(!StringUtils.isEmpty(adBean.getUrl())) {
                HelpUtils.openUrl(adBean.getUrl());
            }
        }
    }
}
