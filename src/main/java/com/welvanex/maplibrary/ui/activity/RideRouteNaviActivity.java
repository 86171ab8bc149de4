/*
 * Runs AMap ride navigation between the start and end points passed in the intent. Once navigation
 * initializes, onInitNaviSuccess calculates the ride route and onCalculateRouteSuccess starts
 * guidance. Alongside it, RoutePresenter polls the order and showRouteDetail fills in price,
 * ridden time, straight-line distance to the end and remaining mileage. Polling starts only when
 * both the bike number and the order id were passed. The finished flag decides whether onDestroy
 * posts tag 2007.
 */
package com.welvanex.maplibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.base.BaseNaviActivity;
import com.welvanex.maplibrary.bean.RouteDetailBean;
import com.welvanex.maplibrary.bean.RouteFinishBean;

import unnamed.ResourceUtils;
import unnamed.PushDialogHelper;
import unnamed.RoutePresenter;
import unnamed.RouteView;
import unnamed.RideNaviPayClickListener;

/**
 * @Description: 骑行规划路线页面
 */

public class RideRouteNaviActivity extends BaseNaviActivity implements RouteView {

    NaviLatLng rideStart;
    NaviLatLng rideEnd;
    TextView tvTotalPrice;
    TextView tvRidingDistance;
    TextView tvLeftDistance;
    TextView tvExpectDistance;
    RoutePresenter presenter;
    //false:行程未结束，true:行程结束
    boolean finished = false;
    String bikeNum;
    String orderId;
    private static String keyStartPoint = "startPoint";
    private static String keyEndPoint = "endPoint";
    private static String keyBikeNum = "extra_bike_num";
    private static String keyOrderId = "extra_order_id";

    /**
     * All four extras are written under the keys above and read back in initParams.
     */
    public static void startRide(Context context, NaviLatLng start, NaviLatLng end, String bikeNum, String orderId) {
        Intent intent = new Intent(context, RideRouteNaviActivity.class);
        intent.putExtra(keyStartPoint, start);
        intent.putExtra(keyEndPoint, end);
        intent.putExtra(keyBikeNum, bikeNum);
        intent.putExtra(keyOrderId, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取地图控件引用
        naviView = (AMapNaviView) findViewById(R.id.navi_view);
        // 在activity执行onCreate时执行mAMapNaviView.onCreate(savedInstanceState)，创建地图
        naviView.onCreate(savedInstanceState);
        // This activity is registered as the navigation view's listener.
        naviView.setAMapNaviViewListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navi_ride;
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        //初始化成功后，计算路线
        navi.calculateRideRoute(rideStart, rideEnd);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTotalPrice = findView(R.id.tv_totalprice);
        tvRidingDistance = findView(R.id.tv_hasRidingDis);
        tvLeftDistance = findView(R.id.tv_left_distance);
        tvExpectDistance = findView(R.id.tv_expact_distance);
    }

    @Override
    public void onCalculateRouteSuccess() {
        super.onCalculateRouteSuccess();
        // Guidance starts only after a route exists; the argument 1 is passed through unchanged.
        navi.startNavi(1);
    }

    @Override
    protected void initParams() {
        super.initParams();
        presenter = new RoutePresenter(this);
        rideStart = getIntent().getParcelableExtra(keyStartPoint);
        rideEnd = getIntent().getParcelableExtra(keyEndPoint);
        bikeNum = getIntent().getStringExtra(keyBikeNum);
        orderId = getIntent().getStringExtra(keyOrderId);
        // Without both extras, no polling runs and the price and distance fields are never filled.
        if (bikeNum != null && orderId != null) {
            presenter.setPoints(orderId, bikeNum);
            presenter.queryRoute(true);
        }
    }

    @Override
    public void showRouteDetail(RouteDetailBean bean) {
        // Order status 5 ends the trip exactly as in RideOverActivity: polling stops, tag 2006 is
        // posted and the out-of-fence dialog opens for payment.
        if (bean.getOrderStatus() == 5) {
            finished = true;
            presenter.stopPolling();
            postEvent(2006);
            PushDialogHelper.getInstance(this).showOutOfFenceDialog(new RideNaviPayClickListener(this, bean));
        } else {
            if (bean.getElecQuality() <= 5)
                PushDialogHelper.getInstance(this).showLowBatteryDialog();
            tvTotalPrice.setText(String.format(ResourceUtils.getString(R.string.normal_price), bean.getPrice()));
            tvRidingDistance.setText(bean.getMobiledTime());
            // Before any location update, the start point stands in for the current position, and
            // it is written back to the shared field.
            if (currentLocation == null) currentLocation = rideStart;
            LatLng currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            LatLng endLatLng = new LatLng(rideEnd.getLatitude(), rideEnd.getLongitude());
            // The remaining distance is AMap's straight-line distance in metres between the
            // current point and the end, not the length along the route.
            tvLeftDistance.setText(String.format(ResourceUtils.getString(R.string.normal_distance), AMapUtils.calculateLineDistance
                    (currentLatLng, endLatLng)));
            // The expected distance comes from the server's leftMiles value, independent of the
            // navigation route.
            tvExpectDistance.setText(String.format(ResourceUtils.getString(R.string.normal_distance), bean.getLeftMiles()));
        }
    }

    @Override
    public void showRouteFinish(RouteFinishBean bean) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.stopPolling();
        // Tag 2007 is posted on close only if no status-5 result set finished.
        if (!finished) postEvent(2007);
    }
}
