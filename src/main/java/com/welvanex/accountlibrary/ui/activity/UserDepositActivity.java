/*
 * Shows the user's deposit amount and whether it is held or being refunded, based on a
 * DepositStateBean passed in by start. The return button's listener and the network callback only
 * hold the activity. The static requestReturnDeposit and displayRefundState therefore give them
 * access to the private request and the refund view. The return request goes through
 * RetrofitClient, and DepositReturnCallback receives the reply.
 */
package com.welvanex.accountlibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvanex.accountlibrary.R;
import com.welvanex.accountlibrary.net.APIService;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.common.bean.DepositStateBean;

import unnamed.AppConstants;
import unnamed.DepositClearClickListener;
import unnamed.DepositReturnCallback;
import unnamed.RequestParams;
import unnamed.ResourceUtils;
import unnamed.RetrofitClient;
import unnamed.IoMainTransformers;

public class UserDepositActivity extends BaseActivity {
    Button returnButton;
    ImageView stateIcon;
    TextView stateText;
    TextView stateTipText;
    TextView priceText;
    DepositStateBean depositState;

    /**
     * 请求退押金
     *
     * @param activity {@link UserDepositActivity}
     */
    public static void requestReturnDeposit(UserDepositActivity activity) {
        // Static entry to the private sender, for classes that only hold this activity.
        activity.sendReturnDepositRequest();
    }

    /**
     * 显示退款状态下的UI
     *
     * @param activity {@link UserDepositActivity}
     */
    public static void displayRefundState(UserDepositActivity activity) {
        // Same pattern, giving outside classes access to the private refund view.
        activity.showRefundState();
    }

    /**
     * 启动由押金或者退款数据产生的UI
     *
     * @param context {@link Context}
     * @param bean    {@link DepositStateBean}
     */
    public static void start(Context context, DepositStateBean bean) {
        Intent intent = new Intent(context, UserDepositActivity.class);
        // The bean travels as a Serializable extra under depositStateExtra, and restoreState reads
        // it back with the same key.
        intent.putExtra(AppConstants.depositStateExtra, bean);
        context.startActivity(intent);
    }


    @Override protected int getLayoutId() {
        return R.layout.activity_userdeposit;
    }

    @Override protected void initParams() {

    }

    @Override public void handleIntentExtras(Bundle extras) {

    }

    @Override protected void initViews() {
        returnButton = (Button) findView(R.id.btn_deposit_return);
        stateIcon = (ImageView) findView(R.id.iv_deposit_state);
        stateText = (TextView) findView(R.id.tv_deposit_state);
        stateTipText = (TextView) findView(R.id.tv_deposit_state_tip);
        priceText = (TextView) findView(R.id.tv_deposit_price);
    }

    @Override protected void initData() {

    }

    @Override protected void initListeners() {
        // DepositClearClickListener receives this activity, so it can reach the static helpers
        // above.
        returnButton.setOnClickListener(new DepositClearClickListener(this));
    }

    @Override protected void restoreState(Bundle savedInstanceState) {
        // Requires the extra set by start, since the following lines dereference depositState.
        depositState = (DepositStateBean) getIntent().getSerializableExtra(AppConstants.depositStateExtra);
        priceText.setText(ResourceUtils.getString(R.string.normal_price_int2, depositState.getDeposit()));
        // State 2 shows the held deposit with its return button; every other state shows the
        // refund view.
        if (depositState.getState() == 2) {
            showDepositState();
        } else {
            showRefundState();
        }
    }

    @Override protected boolean useEventBus() {
        return false;
    }

    /**
     * 显示退款状态下的UI
     */
    private void showRefundState() {
        // Hides the return button and shows the tip text, the reverse of what showDepositState
        // does.
        returnButton.setVisibility(View.GONE);
        stateIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.img_yajintuihuan));
        stateText.setText(ResourceUtils.getString(R.string.userdepodit_yajintuihuan));
        stateTipText.setVisibility(View.VISIBLE);
    }

    /**
     * 显示押金状态下的UI
     */
    private void showDepositState() {
        returnButton.setVisibility(View.VISIBLE);
        stateIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.img_yajin));
        stateText.setText(ResourceUtils.getString(R.string.userdepodit_yajin));
        stateTipText.setVisibility(View.GONE);
    }

    /**
     * 发送退押金请求
     */
    private void sendReturnDepositRequest() {
        // Builds the APIService from RetrofitClient, sends the common request parameters, applies
        // the IoMainTransformers transformer and hands the outcome to DepositReturnCallback, which
        // receives this activity.
        RetrofitClient.createService(APIService.class)
                .returnDeposit(RequestParams.commonParams())
                .compose(IoMainTransformers.ioMainTransformer())
                .subscribe(new DepositReturnCallback(this));
    }
}
