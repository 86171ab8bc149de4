/*
 * Ends a ride: it shows price, time, bike and price rule from the RouteDetailBean in the intent,
 * and polls the order's route status through RoutePresenter. When startTraceQuery supplies a path,
 * it builds timed points for AMap's LBSTraceClient, and the corrected distance in kilometres, or 0
 * on failure, goes back to queryRouteByDistance. Results arrive in showRouteDetail and
 * showRouteFinish. The finished flag decides whether onDestroy posts tag 2007. A compass listener
 * runs from initViews until onDestroy.
 */
package com.welvanex.maplibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.common.bean.LatLngPoint;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.RouteDetailBean;
import com.welvanex.maplibrary.bean.RouteFinishBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.ResourceUtils;
import unnamed.PushDialogHelper;
import unnamed.RoutePresenter;
import unnamed.RouteView;
import unnamed.RideOverCallback;
import unnamed.RideOverPayClickListener;
import unnamed.CloseBikeDialogs;
import unnamed.CompassSensorListener;
import unnamed.HelpUtils;

/**
 * 停止骑行
 */

public class RideOverActivity extends BaseActivity implements View.OnClickListener, RouteView, TraceListener {
    /**
     * Intent key shared by startWithRoute and restoreState.
     */
    public static String extraRouteDetail = "extra_route_detail";
    TextView tvBikeNumber;
    TextView tvPriceRule;
    TextView tvTotalDistance;
    TextView tvTotalPrice;
    Button btnCloseBike;
    TextView tvFeedbackWrong;
    public RoutePresenter presenter;
    private CompassSensorListener compassListener;
    public RouteDetailBean routeDetail;
    /**
     * Line id passed to queryProcessedTrace; the callbacks receive it as lineID but do not read
     * it.
     */
    private int traceId = 1000;
    private List<TraceLocation> traceLocations;
    private LBSTraceClient traceClient;
    /**
     * Set once the order reaches a payable or out-of-fence result; it suppresses the 2007 event in
     * onDestroy.
     */
    boolean finished = false;

    /**
     * Takes a raw List and passes it unchecked into queryTrace, which expects LatLngPoint
     * elements.
     */
    public static void startTraceQuery(RideOverActivity activity, List pathTracking) {
        activity.queryTrace(pathTracking);
    }

    public static void startWithRoute(Context context, RouteDetailBean routeDetailBean) {
        Intent intent = new Intent(context, RideOverActivity.class);
        intent.putExtra(extraRouteDetail, routeDetailBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rideover;
    }

    @Override
    protected void initParams() {
        presenter = new RoutePresenter(this);
    }

    @Override
    public void handleIntentExtras(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
        tvBikeNumber = findView(R.id.tv_bikenumber);
        tvPriceRule = findView(R.id.tv_pricerule);
        tvTotalDistance = findView(R.id.tv_bike_totaldistance);
        tvTotalPrice = findView(R.id.tv_totalprice);
        btnCloseBike = findView(R.id.btn_close_bike);
        tvFeedbackWrong = findView(R.id.tv_feedback_wrong);
        compassListener = new CompassSensorListener(this);
        if (compassListener != null) {
            compassListener.startListening();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        tvFeedbackWrong.setOnClickListener(this);
        btnCloseBike.setOnClickListener(this);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // The route extra is read here and dereferenced at once, so this screen must be launched
        // through startWithRoute with a non-null bean.
        routeDetail = (RouteDetailBean) getIntent().getSerializableExtra(extraRouteDetail);
        tvTotalPrice.setText(ResourceUtils.getString(R.string.normal_price, routeDetail.getPrice()));
        tvTotalDistance.setText(routeDetail.getMobiledTime());
        tvBikeNumber.setText(routeDetail.getBikeNo() != null ? routeDetail.getBikeNo() : routeDetail.getBikeCode());
        tvPriceRule.setText(routeDetail.getPriceDesc());
        // Order id and bike code are set before the first query so that polling targets this
        // order.
        presenter.setPoints(routeDetail.getOrderId(), routeDetail.getBikeCode());
        presenter.queryRoute(true);
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_feedback_wrong) {
            HelpUtils.openHelpPage(AppConstants.customerServiceUrl);
        } else if (id == R.id.btn_close_bike) {
            // Ending the ride goes through a confirmation dialog whose answer is handled by
            // RideOverCallback.
            CloseBikeDialogs.showCloseBikeDialogAlt(new RideOverCallback(this));
        }
    }

    /**
     * 开始查询骑行的里程
     */
    private void queryTrace(List<LatLngPoint> pathTracking) {
        // Every point gets a fixed speed of 20 and a timestamp 10 s after the previous one,
        // starting from now. For example, three points are stamped now, now+10000 and now+20000
        // ms.
        traceLocations = new ArrayList<>();
        long startTime = System.currentTimeMillis();
        for (LatLngPoint point : pathTracking) {
            TraceLocation temLocation = new TraceLocation();
            temLocation.setLatitude(point.getLatitude());
            temLocation.setLongitude(point.getLongitude());
            temLocation.setSpeed(20f);
            temLocation.setTime(startTime);
            traceLocations.add(temLocation);
            startTime += 1000 * 10;
        }
        traceClient = new LBSTraceClient(getApplicationContext());
        // Results are delivered to this activity's TraceListener methods below.
        traceClient.queryProcessedTrace(traceId, traceLocations, LBSTraceClient.TYPE_AMAP, this);
    }

    @Override
    public void onRequestFailed(int lineID, String errorMsg) {
        // A failed trace query still reports a distance, using 0.
        this.presenter.queryRouteByDistance(0d);
    }

    @Override
    public void onTraceProcessing(int lineID, int rectifylength, List<LatLng> linepoints) {

    }

    @Override
    public void onFinished(int lineID, List<LatLng> lineGeoLatLng, int lineDist, int totalDist) {
        // The corrected length is divided by 1000 before reporting; for example, 2350 becomes
        // 2.35.
        this.presenter.queryRouteByDistance(lineDist / 1000d);
    }

    @Override
    public void showRouteDetail(RouteDetailBean bean) {
        // Order status 5 stops polling and marks the ride finished. It posts tag 2006 and shows
        // the out-of-fence dialog, whose listener receives the bean for payment.
        if (bean.getOrderStatus() == 5) {
            finished = true;
            presenter.stopPolling();
            postEvent(2006);
            PushDialogHelper.getInstance(this).showOutOfFenceDialog(new RideOverPayClickListener(this, bean));
        } else {
            // A battery level of 5 or less raises the low-battery dialog. The order id and bike
            // code are then copied from the current bean into the new one, so each replacement
            // keeps them.
            if (bean.getElecQuality() <= 5)
                PushDialogHelper.getInstance(this).showLowBatteryDialog();
            bean.setOrderId(routeDetail.getOrderId());
            bean.setBikeCode(routeDetail.getBikeCode());
            routeDetail = bean;
        }
    }

    @Override
    public void showRouteFinish(RouteFinishBean bean) {
        finished = true;
        postEvent(2006);
        // A price of zero or less goes straight to the order result; any positive price opens
        // payment. This screen closes in both cases.
        if (bean.getPrice() <= 0) OrderResultActivity.start(this, bean.getOrderId());
        else OrderPayActivity.start(this, bean);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The compass and polling are stopped here. Tag 2007 goes out only when no final result
        // set finished.
        super.onDestroy();
        if (compassListener != null) compassListener.stopListening();
        if (presenter != null) presenter.stopPolling();
        if (!finished) postEvent(2007);
    }
}
