/*
 * Floating control layer drawn over the map screen, switching between a pre-ride state (scan,
 * destination search, refresh) and a riding state (distance, time, price, park and return
 * buttons). startRiding sets the static isRiding flag, hides the pre-ride views, hands the ride
 * identifiers to RoutePresenter and starts a route query. The presenter reports back through
 * showRouteDetail, which fills the riding panel and forwards the detail to MapActivity. Event bus
 * tags restart or stop polling and open the scanner, while setDestination and clearDestination
 * control whether navigation can be started.
 */
package com.welvanex.maplibrary.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.welvanex.baselibrary.base.BaseFragment;
import com.welvanex.baselibrary.common.bean.AddressItem;
import com.welvanex.baselibrary.common.bean.EventMessage;
import com.welvanex.baselibrary.ui.activity.SearchAddressActivity;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.RouteDetailBean;
import com.welvanex.maplibrary.bean.RouteFinishBean;
import com.welvanex.maplibrary.ui.activity.MapActivity;
import com.welvanex.maplibrary.ui.activity.PauseParkActivity;
import com.welvanex.maplibrary.ui.activity.RideOverActivity;
import com.welvanex.maplibrary.ui.activity.RideRouteNaviActivity;
import com.welvanex.maplibrary.ui.activity.ScanActivity;

import unnamed.AppConstants;
import unnamed.StateRepository;
import unnamed.ResourceUtils;
import unnamed.SpUtils;
import unnamed.PushDialogHelper;
import unnamed.RoutePresenter;
import unnamed.BikeMapPresenter;
import unnamed.RouteView;
import unnamed.DepositCallback;
import unnamed.CertificateCallback;
import unnamed.RoutePayClickListener;
import unnamed.DepositCheckCallback;
import unnamed.HelpUtils;

/**
 * desc:地图界面浮动找车view
 */
public class MapFloatFragment extends BaseFragment implements View.OnClickListener, RouteView {
    /**
     * Static, so every instance of this fragment shares it; only startRiding and stopRiding change
     * it, and updateViewVisibility and showRouteDetail read it.
     */
    public static boolean isRiding = false;
    public BikeMapPresenter mapPresenter;
    /**
     * Non-null only between setDestination and clearDestination, which also enable and disable
     * btnNavi, so the navigate branch of onClick reads it only while a destination is set.
     */
    AddressItem destination;
    //view
    ImageView ivHelp, ivLocation, ivRefresh, ivRidingLocation;
    TextView tvScan, tvDestination, tvAddressDestination; //扫码，目的地
    LinearLayout ridingLayout;  //骑行中布局
    FrameLayout flRefresh;
    TextView tvExpectDistance, tvLeftDistance, tvRidingDistance, tvTotalPrice;  //骑行中相关
    RelativeLayout topRootView, bottomLayout;
    RoutePresenter presenter;
    Button btnNavi, btnFinishRide, btnTemporary; //导航按钮


    public ImageView ivClear;

    /**
     * Loaded on the first startRefreshAnimation call and reused on every later call.
     */
    Animation flashAnimation;
    /**
     * Null until the first showRouteDetail call; the park and return buttons pass whatever is
     * stored here at click time.
     */
    RouteDetailBean routeDetail;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mapfloat_main;
    }

    @Override
    public void initViews(View view) {
        ivHelp = (ImageView) findViewIn(view, R.id.iv_help);
        tvScan = (TextView) findViewIn(view, R.id.tv_scan);
        ivLocation = (ImageView) findViewIn(view, R.id.iv_location);
        topRootView = (RelativeLayout) findViewIn(view, R.id.rl_map_top_rootview);

        ridingLayout = (LinearLayout) findViewIn(view, R.id.ll_map_riding);
        ivRefresh = (ImageView) findViewIn(view, R.id.iv_refresh);
        bottomLayout = (RelativeLayout) findViewIn(view, R.id.rl_bottom);
        tvDestination = (TextView) findViewIn(view, R.id.tv_distination);
        ivClear = (ImageView) findViewIn(view, R.id.iv_clear);
        tvAddressDestination = (TextView) findViewIn(view, R.id.tv_address_mudidi);
        btnNavi = (Button) findViewIn(view, R.id.btn_navi); //导航按钮
        tvExpectDistance = (TextView) findViewIn(view, R.id.tv_expact_distance);
        tvLeftDistance = (TextView) findViewIn(view, R.id.tv_left_distance);


        tvRidingDistance = (TextView) findViewIn(view, R.id.tv_hasRidingDis);
        tvTotalPrice = (TextView) findViewIn(view, R.id.tv_hasCurrentTotalPrice);
        btnFinishRide = (Button) findViewIn(view, R.id.btn_finish_ride);
        ivRidingLocation = (ImageView) findViewIn(view, R.id.iv_riding_location);
        flRefresh = (FrameLayout) findViewIn(view, R.id.fl_refresh);
        btnTemporary = (Button) findViewIn(view, R.id.btn_temporary);
    }

    /**
     * 开始刷新动画
     */
    public void startRefreshAnimation() {
        flRefresh.setVisibility(View.VISIBLE);
        // Lazy load keeps the interpolator setup to a single time per fragment instance.
        if (flashAnimation == null) {
            flashAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_map_flash);
            flashAnimation.setInterpolator(new LinearInterpolator());
        }
        // Clearing first makes a second call restart the animation from its beginning instead of
        // stacking on a running one.
        ivRefresh.clearAnimation();// 清除动画
        ivRefresh.startAnimation(flashAnimation); //开始动画
    }

    /**
     * 结束刷新动画
     */
    public void stopRefreshAnimation() {
        // If the animation was never loaded there is nothing to clear, but the refresh frame is
        // hidden in both cases.
        if (flashAnimation != null) {
            ivRefresh.clearAnimation();// 清除动画
        }
        flRefresh.setVisibility(View.GONE);
    }


    @Override
    public void initParams() {
        // The presenter gets this fragment as its RouteView, so query results return through
        // showRouteDetail and showRouteFinish.
        presenter = new RoutePresenter(this);
        mapPresenter = new BikeMapPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleArguments(Bundle args) {

    }

    @Override
    public void initListeners() {
        tvScan.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        ivHelp.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        btnNavi.setOnClickListener(this); //导航按钮
        btnFinishRide.setOnClickListener(this);
        tvAddressDestination.setOnClickListener(this);
        ivRidingLocation.setOnClickListener(this);
        btnTemporary.setOnClickListener(this);
    }

    @Override
    public boolean useEventBus() {
        // True makes the base class deliver events to onEventBusListener.
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_temporary) { // 临时停车
            PauseParkActivity.startWithRoute(activity, routeDetail);
        } else if (id == R.id.tv_address_mudidi || id == R.id.ll_map_search) { //地址文本
            // The search screen opens only when MapActivity hosts this fragment; under any other
            // host the click does nothing.
            if (activity instanceof MapActivity) {
                SearchAddressActivity.start(activity, 1);
            }
        } else if (id == R.id.iv_location) { //重新定位到当前位置
            if (activity instanceof MapActivity) {
                MapActivity mapActivity = (MapActivity) activity;
                mapActivity.moveToCurrentLocation();
            }
        } else if (id == R.id.iv_riding_location) { //骑行中显示当前位置
            if (activity instanceof MapActivity) {
                MapActivity mapActivity = (MapActivity) activity;
                mapActivity.resetCameraToCurrentLocation();
            }
        } else if (id == R.id.tv_scan) { //扫码
            // The scan button does not open the scanner itself; it starts a deposit state fetch
            // handled by DepositCallback, and the scanner is opened in onEventBusListener on tag
            // 2013.
            StateRepository.getInstance().fetchDepositState(new DepositCallback(this));
        } else if (id == R.id.iv_help) { //帮助
            HelpUtils.openUrl(AppConstants.customerServiceUrl);
        } else if (id == R.id.iv_clear) { //清空地址
            clearDestination();
        } else if (id == R.id.btn_navi) { //导航按钮
            // Start comes from the location cached under currentLocationKey and end from
            // destination; polling stops before the navigation screen opens, and the presenter's
            // end point is passed ahead of its start point.
            AddressItem item = (AddressItem) SpUtils.getObject(AppConstants.currentLocationKey);
            NaviLatLng start = new NaviLatLng(item.getLatitude(), item.getLongitude());
            NaviLatLng end = new NaviLatLng(destination.getLatitude(), destination.getLongitude());
            presenter.stopPolling();
            RideRouteNaviActivity.startRide(activity, start, end,
                    presenter.getEndPoint(), presenter.getStartPoint());
        } else if (id == R.id.btn_finish_ride) { //还车
            // Polling stops first so no further route queries run while the return screen uses the
            // stored routeDetail.
            presenter.stopPolling();
            RideOverActivity.startWithRoute(activity, routeDetail);
        }
    }

    /**
     * Static entry point that lets code holding a fragment reference run the private certificate
     * check.
     */
    public static void startCertificateCheck(MapFloatFragment fragment) {
        fragment.checkCertificate();
    }

    private void checkCertificate() {
        StateRepository.getInstance().fetchCertificateState(new CertificateCallback(this));
    }

    /**
     * 开始骑行
     */
    public void startRiding(String uuid, String bikeCode) {
        // The flag must be set before updateViewVisibility reads it, and setPoints must come
        // before queryRoute so the query uses this ride's uuid and bike code.
        isRiding = true;
        updateViewVisibility();
        presenter.setPoints(uuid, bikeCode);
        presenter.queryRoute(true);
    }

    public void stopRiding() {
        isRiding = false;
        updateViewVisibility();
    }

    /**
     * Riding hides the refresh frame and bottom layout; the riding layout is hidden here when not
     * riding but is shown only by showRouteDetail once route data arrives.
     */
    public void updateViewVisibility() {
        flRefresh.setVisibility(isRiding ? View.GONE : View.VISIBLE);
        bottomLayout.setVisibility(isRiding ? View.GONE : View.VISIBLE);
        if (!isRiding) {
            ridingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置目的地
     */
    public void setDestination(AddressItem item) {
        // item must not be null; its address fills both the destination field and the formatted
        // text of the preview panel.
        this.destination = item;
        tvDestination.setText(item.getAddress());
        tvDestination.setTextColor(ResourceUtils.getColor(R.color.text_333333));
        ivClear.setVisibility(View.VISIBLE);
        btnNavi.setEnabled(true);
        tvAddressDestination.setText(String.format(ResourceUtils.getString(R.string.map_preview_pannel_bikelocation), destination.getAddress()));
    }

    /**
     * Restores the grey hint text, hides the clear icon, disables the navigate button again and
     * asks MapActivity to reset its address when that is the host.
     */
    public void clearDestination() {
        this.destination = null;
        tvDestination.setText(ResourceUtils.getString(R.string.map_white_search_hint));
        tvDestination.setTextColor(ResourceUtils.getColor(R.color.text_999999));
        ivClear.setVisibility(View.GONE);
        btnNavi.setEnabled(false);
        if (activity instanceof MapActivity) {
            // The check uses the activity field while the cast uses getActivity(); both must refer
            // to the MapActivity host for resetAddress to run.
            MapActivity mapActivity = (MapActivity) getActivity();
            mapActivity.resetAddress();
        }

    }

    /**
     * 显示行程详情
     */
    @Override
    public void showRouteDetail(RouteDetailBean model) {
        //订单结束了
        if (model.getOrderStatus() == 5) {
            // For order status 5 polling stops, event 2006 is posted and the dialog's listener
            // gets this fragment and the model; the riding panel is not updated in this branch.
            presenter.stopPolling();
            postEvent(2006);
            PushDialogHelper.getInstance(activity).showOutOfFenceDialog(new RoutePayClickListener(this, model));
        } else {
            // Runs on every detail received, so with elecQuality 5 the dialog is requested on each
            // poll, while 6 never requests it.
            if (model.getElecQuality() <= 5) { //电量低
                PushDialogHelper.getInstance(activity).showLowBatteryDialog();
            }
            // The riding layout is made visible at most once, on the first detail while isRiding
            // is true; later calls leave its visibility alone.
            if (ridingLayout.getVisibility() == View.GONE) {
                ridingLayout.setVisibility(isRiding ? View.VISIBLE : View.GONE);
            }
            this.routeDetail = model;
            // The bike code on the stored detail is overwritten with the presenter's end point,
            // which setPoints received as bikeCode.
            routeDetail.setBikeCode(presenter.getEndPoint());
            tvExpectDistance.setText(ResourceUtils.getString(R.string.normal_distance, model.getLeftMiles()));
            tvRidingDistance.setText(model.getMobiledTime());
            tvTotalPrice.setText(ResourceUtils.getString(R.string.normal_price, model.getPrice()));
            // Unlike the click handlers, this cast has no instanceof check, so this branch
            // requires a MapActivity host.
            MapActivity mapActivity = (MapActivity) activity;
            mapActivity.showRouteDetail(model);
        }
    }

    @Override
    public void showRouteFinish(RouteFinishBean bean) {

    }

    @Override
    public void onEventBusListener(EventMessage eventMessage) {
        super.onEventBusListener(eventMessage);
        // Tag 2007 runs a new route query and tag 2010 stops polling, so other components control
        // polling through the event bus.
        if (eventMessage.getTag() == 2007) {//轮询
            presenter.queryRoute(true);
        } else if (eventMessage.getTag() == 2010) { //停止轮询
            presenter.stopPolling();
        } else if (eventMessage.getTag() == 2008) { //打开蓝牙
            // Data for tag 2008 must be a non-null Integer because it is unboxed; only a value of
            // 0 starts the deposit check through DepositCheckCallback.
            int state = (Integer) eventMessage.getData();
            if (state == 0) {
                StateRepository.getInstance().fetchDepositState(new DepositCheckCallback(this));
            }
        } else if (eventMessage.getTag() == 2013) { //扫码
            // The scanner opens here rather than from the scan button, after the deposit flow
            // posts tag 2013.
            ScanActivity.startScan(activity);
        }
    }
}
