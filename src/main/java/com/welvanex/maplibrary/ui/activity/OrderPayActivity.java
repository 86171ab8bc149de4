/*
 * Pays for a finished ride. restoreState reads the RouteFinishBean extra, shows its price and
 * builds an OrderPayInfo with the amount and order id. The Alipay and WeChat buttons either skip
 * payment for a zero amount or hand the payment to PayManager, and the outcome comes back through
 * onPayResult: code 0 opens OrderResultActivity for the order and closes this page, 1 means the
 * result is still being confirmed, anything else shows a failure page. Event 2012 is posted
 * whenever the page is destroyed.
 */
package com.welvanex.maplibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.RouteFinishBean;
import com.welvanex.paylibrary.BasePayActivity;

import unnamed.AlipayResultListener;
import unnamed.OrderPayInfo;
import unnamed.PayManager;
import unnamed.ResourceUtils;

/**
 * 骑行订单的支付页面
 */
public class OrderPayActivity extends BasePayActivity implements View.OnClickListener {

    TextView tvAlipay;
    TextView tvWcPay;
    TextView tvOrderDetail;
    TextView tvPrice;

    RouteFinishBean routeFinish;

    /**
     * Built once in restoreState; each pay button only changes its pay type before sending it.
     */
    OrderPayInfo payment;

    /**
     * Same key string as OrderDetailActivity's extra, so the order-detail link can forward the
     * bean unchanged.
     */
    public static String routeFinishExtra = "extra_route_finish";

    public static void start(Context context, RouteFinishBean routeFinish) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra(routeFinishExtra, routeFinish);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderpay;
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        tvAlipay = findView(R.id.tv_alipay);
        tvWcPay = findView(R.id.tv_wcpay);
        tvOrderDetail = findView(R.id.tv_order_detail);
        tvPrice = findView(R.id.tv_prive);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        tvAlipay.setOnClickListener(this);
        tvWcPay.setOnClickListener(this);
        tvOrderDetail.setOnClickListener(this);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        routeFinish = (RouteFinishBean) getIntent().getSerializableExtra(routeFinishExtra);

        // The price is formatted through the normal_price_f1 resource string.
        tvPrice.setText(String.format(ResourceUtils.getString(R.string.normal_price_f1),routeFinish.getPrice()));

        payment = new OrderPayInfo();
        // The amount to pay is taken directly from the ride price, and the order id links the
        // payment back to the order.
        payment.setMoney(routeFinish.getPrice());
        payment.setOrderId(routeFinish.getOrderId());

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_alipay) {
            //支付宝支付
            showErrorMessage("正在支付");
            // An amount of zero or less skips the pay SDK and counts as paid (result code 0), so
            // the result page opens.
            if (payment.getMoney() <= 0){
                onPayResult(0);
            }else{
                payment.setPayType(1);
                PayManager.getInstance(this).pay(1, payment, new AlipayResultListener(this));
            }
        } else if (id == R.id.tv_wcpay) {
            //微信支付
            showErrorMessage("正在支付");
            // Same zero-amount shortcut as the Alipay branch.
            if (payment.getMoney() <= 0){
                onPayResult(0);
            }else{
                // Pay type 2 marks WeChat on the payment while the first argument to pay stays 1,
                // as in the Alipay branch; no result listener is passed here.
                payment.setPayType(2);
                PayManager.getInstance(this).pay(1, payment, null);
            }
        } else if (id == R.id.tv_order_detail) {
            OrderDetailActivity.start(this,routeFinish);
        }
    }


    @Override
    public void onPayResult(int resultCode) {
        // Code 0 comes from a real payment or from the zero-amount shortcut in onClick.
        if(resultCode == 0) {
            //支付成功
            dismissLoading();
            showPageTitle("支付成功", R.drawable.ic_big_correct);
            // The result page is started with the order id before finish, which removes the pay
            // page from the back stack.
            OrderResultActivity.start(this,routeFinish.getOrderId());
            finish();
        }else if(resultCode == 1){
            // Code 1 only shows a message and leaves the page open, without dismissing loading.
            showErrorMessage("支付结果确认中");
        }else{
            //支付失败
            dismissLoading();
            showPageTitle("支付失败", R.drawable.ic_big_wrong);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether the payment succeeded, failed or never started.
        postEvent(2012);
    }
}
