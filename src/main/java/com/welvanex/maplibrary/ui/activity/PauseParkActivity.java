/*
 * Shows a temporary-parking screen for a ride in one of two modes, chosen by whether an
 * OrderStateBean came in the launch intent. Without one, it offers to lock the bike for a pause.
 * With one, it shows the paused order's bike, minutes and price, and offers either to resume by
 * scanning or to end the ride. Lock and unlock progress comes back from RidePresenter through the
 * RideView callbacks, and a receiver registered in restoreState reports to PauseParkListener.
 * Event-bus tag 2009 starts lock polling, and the screen posts tags 2010 and 2011 to other
 * listeners.
 */
package com.welvanex.maplibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.common.bean.EventMessage;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.bean.RouteDetailBean;
import com.welvanex.maplibrary.receiver.PauseParkReceiver;

import java.util.Date;

import unnamed.AppConstants;
import unnamed.DialogUtils;
import unnamed.PhoneUtils;
import unnamed.RidePresenter;
import unnamed.RideView;
import unnamed.PauseParkListener;
import unnamed.CloseLockClickListener;
import unnamed.HelpUtils;

/**
 * 暂停停车
 */

public class PauseParkActivity extends BaseActivity implements View.OnClickListener, RideView {

    private TextView tvPauseTip;
    private LinearLayout llOpen;
    private TextView tvBikeNumber;
    private TextView tvTotalDistance;
    private TextView tvTotalPrice;
    private TextView tvFeedbackWrong;
    private Button btnPauseBike;
    private Button btnCloseBike;
    private RidePresenter presenter;
    PauseParkReceiver receiver;
    /**
     * May arrive through startWithRoute; if it is still null when the ride is ended, onClick
     * builds it from orderState.
     */
    private RouteDetailBean routeDetail;
    /**
     * Null selects the pre-lock mode; showRideStart replaces it once locking succeeds, which
     * switches the screen to the paused-order mode.
     */
    private OrderStateBean orderState;
    /**
     * Time of the back press that last showed the exit warning; null until the first such press.
     */
    private Date lastBackPressTime;

    /**
     * The static accessors below give code outside this class read or write access to private
     * fields and to postEvent.
     */
    public static OrderStateBean getOrderState(PauseParkActivity activity) {
        return activity.orderState;
    }

    /**
     * Returns the bean it stores, so a caller can assign and use it in one expression.
     */
    public static RouteDetailBean setRouteDetail(PauseParkActivity activity, RouteDetailBean detailBean) {
        activity.routeDetail = detailBean;
        return detailBean;
    }

    public static void sendEvent(PauseParkActivity activity, int eventTag) {
        activity.postEvent(eventTag);
    }

    public static void sendEvent(PauseParkActivity activity, int eventTag, Object data) {
        activity.postEvent(eventTag, data);
    }

    public static RouteDetailBean getRouteDetail(PauseParkActivity activity) {
        return activity.routeDetail;
    }

    public static RidePresenter getPresenter(PauseParkActivity activity) {
        return activity.presenter;
    }

    /**
     * Opens the screen in paused-order mode: only the order extra is set, so routeDetail stays
     * null.
     */
    public static void startWithOrder(Context context, OrderStateBean orderStateBean) {
        Intent intent = new Intent(context, PauseParkActivity.class);
        intent.putExtra(AppConstants.pauseParkStatusExtra, orderStateBean);
        context.startActivity(intent);
    }

    /**
     * Only the route extra is set, so orderState stays null and the screen opens in pre-lock mode.
     */
    public static void startWithRoute(Context context, RouteDetailBean detailBean) {
        Intent intent = new Intent(context, PauseParkActivity.class);
        intent.putExtra(AppConstants.pauseParkDetailExtra, detailBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temporatypark;
    }

    @Override
    protected void initParams() {
        presenter = new RidePresenter(this);
    }

    @Override
    public void handleIntentExtras(Bundle savedInstanceState) {
        // Both extras are read unconditionally; whichever start method was not used leaves its
        // field null.
        orderState = (OrderStateBean) getIntent().getSerializableExtra(AppConstants.pauseParkStatusExtra);
        routeDetail = (RouteDetailBean) getIntent().getSerializableExtra(AppConstants.pauseParkDetailExtra);
    }

    private void initReceiver() {
        receiver = new PauseParkReceiver(new PauseParkListener(this));
        PauseParkReceiver.register(this, receiver);
    }

    @Override
    protected void initViews() {
        tvPauseTip = findView(R.id.pause_tip);
        tvBikeNumber = findView(R.id.tv_bikenumber);
        tvTotalDistance = findView(R.id.tv_bike_totaldistance);
        tvTotalPrice = findView(R.id.tv_totalprice);
        tvFeedbackWrong = findView(R.id.tv_feedback_wrong);
        llOpen = findView(R.id.ll_open);
        btnPauseBike = findView(R.id.btn_pause_bike);
        btnCloseBike = findView(R.id.btn_close_bike);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        btnPauseBike.setOnClickListener(this);
        tvFeedbackWrong.setOnClickListener(this);
        btnCloseBike.setOnClickListener(this);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // The view is switched to the right mode before anything else. The order is polled only
        // when a paused order exists. The receiver is registered last, and onDestroy unregisters
        // it.
        updateView();
        if (orderState != null) {
            presenter.queryOrderState(true);
        }
        initReceiver();
    }

    void updateView() {
        // Both visibilities and the button text follow orderState: null shows the tip with the
        // confirm text, non-null shows ll_open with the resume text.
        llOpen.setVisibility(orderState == null ? View.GONE : View.VISIBLE);
        tvPauseTip.setVisibility(orderState == null ? View.VISIBLE : View.GONE);
        btnPauseBike.setText(orderState == null ? PhoneUtils.getString(R.string.map_temporary_sure_btn) : PhoneUtils.getString(R.string.map_temporary_btn));
        if (orderState != null) {
            // Prefers the bike number and falls back to the bike code when the number is null.
            tvBikeNumber.setText(orderState.getBikeNo() != null ? orderState.getBikeNo() : orderState.getBikeCode());
            tvTotalDistance.setText(orderState.getMobiledTime() + "分钟");
            tvTotalPrice.setText(PhoneUtils.getString(R.string.normal_price_f1, orderState.getPrice()));
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pause_bike) {
            // One button serves both modes. With an order, it opens ScanActivity with the order
            // id, so the scan continues that ride instead of unlocking a new one. Without an
            // order, it asks for confirmation through CloseLockClickListener before locking.
            if (orderState != null) {
                ScanActivity.startWithOrder(this, orderState.getOrderId());
            } else {
                //停止骑行
                DialogUtils.showAlertDialog("温馨提示", "电车将自动上锁，为了您的安全，请确认\n您已停止骑行电车 ", "确认临时停车", "取消操作", new CloseLockClickListener(this),null);
            }
        } else if (id == R.id.tv_feedback_wrong) {
            HelpUtils.openHelpPage(AppConstants.customerServiceUrl);
        } else if (id == R.id.btn_close_bike) {
            // Builds the route bean from the order's own fields. The time gets the same 分钟 suffix
            // used on screen, because RideOverActivity displays getMobiledTime unchanged.
            if (routeDetail == null) {
                routeDetail = new RouteDetailBean();
                routeDetail.setBikeCode(orderState.getBikeCode());
                routeDetail.setOrderId(orderState.getOrderId());
                routeDetail.setPrice(orderState.getPrice());
                routeDetail.setMobiledTime(orderState.getMobiledTime() + "分钟");
                routeDetail.setPriceDesc(orderState.getPriceDesc());
            }
            // Tag 2010 is posted before RideOverActivity is opened; this screen stays open behind
            // it.
            postEvent(2010);
            RideOverActivity.startWithRoute(this,routeDetail);
        }
    }

    @Override
    public void onEventBusListener(EventMessage eventMessage) {
        super.onEventBusListener(eventMessage);
        // For tag 2009, the bike code comes from orderState when present, otherwise from
        // routeDetail; polling then starts with the argument 2.
        if (eventMessage.getTag() == 2009) {
            showErrorMessage("正在开锁,请稍候");
            String bikeCode = orderState != null ? orderState.getBikeCode() : routeDetail.getBikeCode();
            presenter.startLockPolling(bikeCode, 2);
        }
    }

    @Override
    protected void onDestroy() {
        // Polling stops before the receiver is released and the base teardown runs.
        presenter.stopPolling();
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void showRideStart(OrderStateBean bean) {
        // Stores the returned order, redraws into paused-order mode and starts polling its state;
        // this is the same query restoreState issues for a resumed order.
        showPageTitle("关锁成功", R.drawable.ic_big_correct);
        dismissLoading();
        postEvent(2010);
        orderState = bean;
        updateView();
        presenter.queryOrderState(true);
    }

    @Override
    public void showRideState(OrderStateBean bean) {
        // Refreshes only minutes and price; the bike number set by updateView stays unchanged.
        tvTotalDistance.setText(bean.getMobiledTime() + "分钟");
        tvTotalPrice.setText(PhoneUtils.getString(R.string.normal_price_f1, bean.getPrice()));
    }

    @Override
    public void showLockResult(OrderStateBean bean) {
        showPage(R.string.map_bike_open_success, R.drawable.ic_big_correct);
        dismissLoading();
        // Hands the unlocked order to event-bus listeners under tag 2011, then closes this screen.
        postEvent(2011, bean);
        finish();
    }


    @Override
    public void onBackPressed() {
        // In paused mode, the first press only warns, and a second press within 2000 ms sends the
        // user home. Presses at 0 and 1500 ms warn and then go home. Presses at 0 and 2500 ms warn
        // twice, and the second warning restarts the window.
        if (orderState != null) {
            Date currentTime = new Date();
            if (lastBackPressTime == null || (currentTime.getTime() - lastBackPressTime.getTime()) >= 2000) {
                lastBackPressTime = currentTime;
                showToast(R.string.app_exit_warning);
            } else {
                goHome();
            }
        } else {
            super.onBackPressed();
        }
    }

}
