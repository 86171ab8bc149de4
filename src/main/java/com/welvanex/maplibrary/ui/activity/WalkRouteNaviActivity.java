/*
 * Runs AMap walking navigation from a start point to a bike. It reads the two points and a Mobile
 * record from the intent, shows the bike code and battery level, and hands the ring control to
 * WalkNaviClickListener. Once navigation initializes, it calculates the walking route. The public
 * fields and static accessors let code outside this class read and replace the inherited
 * currentLocation and update the ring views.
 */
package com.welvanex.maplibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.welvanex.baselibrary.view.waitingdots.DotsTextView;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.base.BaseNaviActivity;
import com.welvanex.maplibrary.bean.Mobile;

import unnamed.WalkNaviClickListener;

/**
 * @Description: 步行导航
 */

public class WalkRouteNaviActivity extends BaseNaviActivity {


    public NaviLatLng walkStart;
    NaviLatLng walkEnd;
    public Mobile mobile;
    TextView tvBikeNumber;
    TextView tvLeftBattery;
    public TextView tvRing;
    public LinearLayout llRing;
    public DotsTextView tvDots;


    private static String keyStartPoint = "startPoint";
    private static String keyEndPoint = "endPoint";
    private static String keyMobike = "extra_mobike";

    /**
     * Three identical getters return the same inherited field.
     */
    public static NaviLatLng getCurrentLocation(WalkRouteNaviActivity activity) {
        return activity.currentLocation;
    }

    /**
     * Returns the location it stores, so a caller can assign and use it in one expression.
     */
    public static NaviLatLng setCurrentLocation(WalkRouteNaviActivity activity, NaviLatLng location) {
        activity.currentLocation = location;
        return location;
    }

    public static NaviLatLng readCurrentLocation(WalkRouteNaviActivity activity) {
        return activity.currentLocation;
    }

    public static NaviLatLng fetchCurrentLocation(WalkRouteNaviActivity activity) {
        return activity.currentLocation;
    }

    /**
     * The Mobile record travels as a serializable extra under keyMobike.
     */
    public static void startWalk(Context context, NaviLatLng start, NaviLatLng end, Mobile mobike) {
        Intent intent = new Intent(context, WalkRouteNaviActivity.class);
        intent.putExtra(keyStartPoint, start);
        intent.putExtra(keyEndPoint, end);
        intent.putExtra(keyMobike, mobike);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取地图控件引用
        naviView = (AMapNaviView) findViewById(R.id.navi_view);
        // 在activity执行onCreate时执行mAMapNaviView.onCreate(savedInstanceState)，创建地图
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
    }

    @Override
    protected void initParams() {
        super.initParams();
        walkStart = getIntent().getParcelableExtra(keyStartPoint);
        walkEnd = getIntent().getParcelableExtra(keyEndPoint);
        // mobile is dereferenced in initViews, so the screen must be started through startWalk
        // with a non-null record.
        mobile = (Mobile) getIntent().getSerializableExtra(keyMobike);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvBikeNumber = findView(R.id.tv_bikenumber);
        tvLeftBattery = findView(R.id.tv_left_battery);
        tvRing = findView(R.id.tv_ring);
        llRing = findView(R.id.ll_ring);
        tvDots = findView(R.id.tv_dots);

        tvBikeNumber.setText(mobile.getBikeCode());
        // The battery figure is shown with a percent sign appended.
        tvLeftBattery.setText(mobile.getLeftElec() + "%");

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The listener receives the activity so it can use the public ring views and fields.
        llRing.setOnClickListener(new WalkNaviClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navi_walk;
    }

    @Override
    public void onInitNaviSuccess() {
        // The walking route is calculated only after navigation reports successful initialization,
        // from the points read in initParams.
        super.onInitNaviSuccess();
        //初始化成功后，计算路线
        navi.calculateWalkRoute(walkStart, walkEnd);
    }

}
