/*
 * Shows the user center: head picture, nickname, saved time and price, total distance, and entry
 * points to deposit, messages, orders, invitations, guide, profile and settings. initData reads
 * the user from UserSession and fills the header, and onResume repeats it so the screen follows
 * the session each time it returns. ShareManager backs the invite popup; it is given activity
 * results and released on destroy. The deposit entry and an event bus message both ask
 * StateRepository for the deposit state, each with its own callback that decides what happens
 * next.
 */
package com.welvanex.accountlibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvanex.accountlibrary.R;
import com.welvanex.accountlibrary.base.BaseAccountActivity;
import com.welvanex.accountlibrary.bean.UserInfo;
import com.welvanex.baselibrary.common.bean.EventMessage;
import com.welvanex.baselibrary.view.CircleImageView;
import com.welvanex.baselibrary.view.RedTipTextView;

import unnamed.AppConstants;
import unnamed.HelpUtils;
import unnamed.ImageLoader;
import unnamed.ResourceUtils;
import unnamed.SharePopupWindow;
import unnamed.ShareManager;
import unnamed.StateRepository;
import unnamed.UserCenterDepositCallback;
import unnamed.UserCenterDepositCheckCallback;
import unnamed.UserSession;

public class UserCenterActivity extends BaseAccountActivity implements View.OnClickListener {
    TextView depositText;
    LinearLayout messageLayout;
    TextView userRouteText;
    TextView inviteText;
    TextView guideText;
    LinearLayout topLayout;
    /**
     * Created in initViews only if absent; the invite popup built there wraps this same instance.
     */
    ShareManager shareHelper;
    SharePopupWindow invitePopup;
    LinearLayout headLayout;
    ImageView settingIcon;
    ImageView closeIcon;
    CircleImageView headImage;
    TextView nickText;
    TextView saveTimeText;
    TextView savePriceText;
    TextView totalDistanceText;
    RedTipTextView messageTipText;
    /**
     * Snapshot taken in the latest initData and handed to UserInfoActivity when the head row is
     * clicked.
     */
    UserInfo userInfo;

    /**
     * 启动UserCenterActivity
     *
     * @param context {@link Context}
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onResume() {
        super.onResume();
        // headImage stays null until initViews has run, so this skips the refresh while the views
        // are not bound.
        if (headImage != null) {
            initData();
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_usercenter;
    }

    @Override protected void initParams() {

    }

    @Override public void handleIntentExtras(Bundle extras) {

    }

    @Override protected void initViews() {
        depositText = (TextView) findView(R.id.tv_deposit);
        messageLayout = (LinearLayout) findView(R.id.ll_message);
        userRouteText = (TextView) findView(R.id.tv_user_route);
        inviteText = (TextView) findView(R.id.tv_invite);
        guideText = (TextView) findView(R.id.tv_zhinan);
        topLayout = (LinearLayout) findView(R.id.ll_top);
        if (shareHelper == null) {
            shareHelper = new ShareManager(this);
        }
        invitePopup = new SharePopupWindow(this, shareHelper);
        headLayout = (LinearLayout) findView(R.id.ll_head);
        settingIcon = (ImageView) findView(R.id.iv_setting);
        headImage = (CircleImageView) findView(R.id.iv_head);
        nickText = (TextView) findView(R.id.tv_nick);
        saveTimeText = (TextView) findView(R.id.tv_save_time);
        savePriceText = (TextView) findView(R.id.tv_save_price);
        totalDistanceText = (TextView) findView(R.id.tv_total_distance);
        closeIcon = (ImageView) findView(R.id.iv_close);
        messageTipText = (RedTipTextView) findView(R.id.tv_message);
    }

    @Override protected void initData() {
        // The red tip on the message row is set visible on every refresh.
        messageTipText.setRedTipVisibility(View.VISIBLE);
        userInfo = UserSession.getInstance().getUserInfo();
        // The head picture falls back to img_head_1 through ImageLoader when the stored portrait
        // cannot be shown.
        ImageLoader.load(userInfo.getHeadPortrait(), headImage, R.drawable.img_head_1);
        nickText.setText(userInfo.getNickName());
        // Each figure goes through String.format with a resource pattern, so the pattern decides
        // units and decimals.
        totalDistanceText.setText(String.format(ResourceUtils.getString(R.string.normal_distance_f2), userInfo.getTotalDistance()));
        savePriceText.setText(String.format(ResourceUtils.getString(R.string.normal_price), userInfo.getSavePrice()));
        saveTimeText.setText(String.format(ResourceUtils.getString(R.string.normal_time_min), userInfo.getSaveTime()));
    }

    @Override protected void initListeners() {
        depositText.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        userRouteText.setOnClickListener(this);
        inviteText.setOnClickListener(this);
        guideText.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override protected void restoreState(Bundle savedInstanceState) {

    }

    @Override protected boolean useEventBus() {
        return true;
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_deposit) {
            // Fetches the deposit state; UserCenterDepositCallback, given this activity, decides
            // what to show from the result.
            StateRepository.getInstance().fetchDepositState(new UserCenterDepositCallback(this));
        } else if (id == R.id.ll_message) {
            UserMessageListActivity.start(this);
        } else if (id == R.id.tv_user_route) {
            HelpUtils.openUrl(AppConstants.orderListScheme);
        } else if (id == R.id.tv_invite) {
            // The invite popup drops down anchored below topLayout.
            invitePopup.showAsDropDown(topLayout);
        } else if (id == R.id.tv_zhinan) {
            HelpUtils.openUrl(AppConstants.userGuideUrl);
        } else if (id == R.id.ll_head) {
            // Passes the userInfo read in the latest initData, so the profile screen opens with
            // the data this screen last showed.
            UserInfoActivity.start(this, userInfo);
        } else if (id == R.id.iv_setting) {
            SettingActivity.start(this);
        } else if (id == R.id.iv_close) {
            finish();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHelper != null) {
            // Forwarded so results from share flows started through ShareManager reach it.
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (shareHelper != null) {
            // Releases the share helper once the activity is destroyed.
            shareHelper.release();
        }
    }

    @Override public void onEventBusListener(EventMessage event) {
        super.onEventBusListener(event);
        // Tag 2008 carries an Integer: 0 leaves the screen unchanged, and any other value starts a
        // fresh deposit state fetch handled by UserCenterDepositCheckCallback.
        if (event.getTag() == 2008) {
            Integer data = (Integer) event.getData();
            if (data == 0) {
                // do nothing
            } else {
                StateRepository.getInstance().fetchDepositState(new UserCenterDepositCheckCallback(this));
            }
        }
    }
}
