/*
 * Base navigation activity that registers itself and a voice-broadcast helper with the shared
 * AMapNavi instance and passes lifecycle events on to the navigation view. initViews gets the
 * singleton navigator, adds both listeners, sets the emulator speed and puts the default start and
 * end points into the point lists. Subclasses must assign naviView before onResume, because
 * onResume, onPause and onDestroy call it without a null check. Most navigation callbacks are
 * empty hooks. The ones with bodies track the current position, report route failures, show
 * parallel-road status and close the screen on cancel. onDestroy stops and destroys the navigator
 * and the voice helper.
 */
package com.welvanex.maplibrary.base;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.welvanex.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.NaviErrorMessages;
import unnamed.VoiceNavigator;

public class BaseNaviActivity extends BaseActivity implements AMapNaviListener, AMapNaviViewListener {

    /*
	 * 导航起点坐标
	 */
    protected NaviLatLng startPoint = new NaviLatLng(39.925846, 116.432765);
    /**
     * 导航终点坐标
     */
    protected NaviLatLng endPoint = new NaviLatLng(39.925041, 116.437901);

    protected List<NaviLatLng> waypoints;

    /*
	 * 声明AMapNaviView对象
	 */
    public AMapNaviView naviView;

    /* 导航对象(单例) */
    public AMapNavi navi;

    /**
     * 当前位置
     */
    public NaviLatLng currentLocation;

    /*
     * 起点和终点列表
     */
    protected final List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
    /**
     * Each list gets its default point once per initViews call. The lists are never cleared here,
     * so a second call would add the same point again.
     */
    protected final List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();


    /**
     * Voice helper registered with the navigator in initViews. It is stopped on pause and
     * destroyed with the activity.
     */
    protected VoiceNavigator naviListener;
    @Override
    protected int getLayoutId() {
        // implemented by sub classes
        return 0;
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void handleIntentExtras(Bundle intent) {
    }

    /**
     * Reads the view's current options object and sets it back without changes.
     */
    protected void applyViewOptions() {
        AMapNaviViewOptions options = naviView.getViewOptions();
        naviView.setViewOptions(options);
    }

    @Override
    protected void initViews() {
        // Both singletons are fetched with the application context rather than this activity.
        naviListener = VoiceNavigator.getInstance(getApplicationContext());
        naviListener.init();
        navi = AMapNavi.getInstance(getApplicationContext());
        navi.addAMapNaviListener(this);
        navi.addAMapNaviListener(naviListener);//语音播报
        // Emulator speed for simulated navigation, in km/h.
        navi.setEmulatorNaviSpeed(75);
        endPoints.add(endPoint);
        startPoints.add(startPoint);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onInitNaviFailure() {
        ToastUtils.show("init navi Failed");
    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // Only the coordinate is kept. It is overwritten on every navigation location callback.
        currentLocation = location.getCoord();
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        Log.e("tuantuan", "speak");
        Log.e("tuantuan", "speak"+text);
    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArriveDestination(NaviStaticInfo naviStaticInfo) {

    }

    @Override
    public void onArriveDestination(AMapNaviStaticInfo aMapNaviStaticInfo) {

    }

    @Override
    public void onCalculateRouteSuccess() {

    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        Log.e("dm", "--------------------------------------------");
        // Logs the numeric code together with its text from NaviErrorMessages, then shows both in
        // a toast.
        Log.i("dm", "路线计算失败：错误码=" + errorInfo + ",Error Message= "
                + NaviErrorMessages.getMessage(errorInfo));
        Log.i("dm",
                "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");

        Log.e("dm", "--------------------------------------------");
        ToastUtils.show("errorInfo：" + errorInfo+",Message："
                + NaviErrorMessages.getMessage(errorInfo));

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] ints) {

    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
        // Each known type shows a toast and logs the same text. Values other than 0, 1 and 2 show
        // and log nothing.
        if (parallelRoadType == 0) {
            Toast.makeText(this, "当前在主辅路过渡", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在主辅路过渡");
            return;
        }
        if (parallelRoadType == 1) {
            Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在主路");
            return;
        }
        if (parallelRoadType == 2) {
            Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在辅路");
        }
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {
        // Finishing leads to onDestroy, which stops and releases the navigator.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        // Returning false leaves the back click to the navigation view's own handling.
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {
        Log.d("wlx", "导航页面加载成功");
        Log.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }

    // activity lifecycle
    @Override
    protected void onResume() {
        super.onResume();

        // naviView must already be assigned here.
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        naviView.onPause();

        // Voice broadcast stops every time the activity pauses.
        naviListener.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
        // Navigation is stopped before the shared navigator and the voice helper are destroyed.
        navi.stopNavi();
        navi.destroy();
        naviListener.destroy();
    }

}
