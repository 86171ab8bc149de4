/*
 * Deposit payment screen. start puts a DepositStateBean and a source int into the Intent.
 * restoreState reads both, shows the deposit amount in priceText and seeds a shared OrderPayInfo
 * with that amount. Each pay button sets a pay type on that request and hands it to PayManager.
 * onPayResult turns the result code into a success, pending or failure display, and success also
 * posts event 2008 and closes the screen.
 */
package com.welvanex.accountlibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvanex.accountlibrary.R;
import com.welvanex.baselibrary.common.bean.DepositStateBean;
import com.welvanex.baselibrary.view.PartClickableTextView;
import com.welvanex.paylibrary.BasePayActivity;

import unnamed.AppConstants;
import unnamed.DepositPayListener;
import unnamed.OrderPayInfo;
import unnamed.PayManager;
import unnamed.ResourceUtils;

public class DepositActivity extends BasePayActivity implements View.OnClickListener{

    PartClickableTextView priceText;
    TextView wechatPayButton;
    TextView alipayButton;

    OrderPayInfo payRequest;
    DepositStateBean depositState;
    /**
     * Echoed back in the 2008 event on success; it is 0 when the caller used the two-argument
     * start.
     */
    int source = 0;

    /**
     * Same as the three-argument form with source 0.
     */
    public static void start(Context context, DepositStateBean entity){
        start(context,entity,0);
    }

    public static void start(Context context, DepositStateBean entity, int source){
        Intent intent = new Intent(context, DepositActivity.class);
        intent.putExtra(AppConstants.depositStateExtra,entity);
        intent.putExtra(AppConstants.depositResExtra,source);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void handleIntentExtras(Bundle bundle) {

    }

    @Override
    protected void initViews() {

        priceText = (PartClickableTextView) findView(R.id.pctv_deposit_price);
        wechatPayButton = (TextView) findView(R.id.tv_wcpay);
        alipayButton = (TextView) findView(R.id.tv_alipay);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        alipayButton.setOnClickListener(this);
        wechatPayButton.setOnClickListener(this);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        source = getIntent().getIntExtra(AppConstants.depositResExtra,0);
        // Precondition: the Intent must carry the DepositStateBean put there by start, because
        // getDeposit is called on it without a null check.
        depositState = (DepositStateBean) getIntent().getSerializableExtra(AppConstants.depositStateExtra);
        priceText.setText(ResourceUtils.getString(R.string.normal_price_int
                ,depositState.getDeposit()));
        // One request object is shared by both buttons. Only payType changes between taps, and the
        // money always stays the deposit amount.
        payRequest = new OrderPayInfo();
        payRequest.setMoney(depositState.getDeposit());
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_wcpay) {
            showErrorMessage("正在支付");
            // The tv_wcpay branch sets pay type 2 and passes a null listener. The tv_alipay branch
            // sets 1 and passes a DepositPayListener bound to this activity.
            payRequest.setPayType(2);
            PayManager.getInstance(this).pay(OrderPayInfo.TYPE_DEPOSIT,payRequest,null);
        } else if (id == R.id.tv_alipay) {
            showErrorMessage("正在支付");
            payRequest.setPayType(1);
            PayManager.getInstance(this)
                    .pay(OrderPayInfo.TYPE_DEPOSIT,payRequest,new DepositPayListener(this));
        }
    }

    @Override
    public void onPayResult(int result) {
        // Result 0 dismisses loading, shows the success title, posts 2008 with source and
        // finishes. Result 1 only shows a pending message and leaves the loading state and the
        // screen as they are. Any other value dismisses loading and shows the failure title,
        // leaving the screen open so another pay button can be tapped.
        if (result == 0){
            dismissLoading();
            showPageTitle("支付成功", R.drawable.ic_big_correct);
            postEvent(2008,source);
            finish();
        } else if (result == 1){
            showErrorMessage("支付结果确认中");
        } else {
            dismissLoading();
            showPageTitle("支付失败", R.drawable.ic_big_wrong);
        }

    }
}
