/*
 * Shows a finished ride on a map with its statistics and lets the user share a composed picture of
 * it. restoreState reads the order id, asks TrackPresenter for the track and loads a share
 * background; the presenter calls showOrderDetail, which fills the texts and sends the route
 * points to LBSTraceClient for correction. The trace callbacks update a RoutePolyline kept in
 * traceResults under traceId, and on finish or failure a map screenshot is scheduled. Sharing
 * combines mapBitmap, watermarkBitmap and shareInfoLayout, taking a screenshot first when none
 * exists. MapView lifecycle calls are forwarded from the activity's own.
 */
package com.welvanex.maplibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.common.bean.LatLngPoint;
import com.welvanex.baselibrary.common.bean.OrderDetail;
import com.welvanex.baselibrary.view.PartClickableTextView;
import com.welvanex.maplibrary.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import unnamed.AppConstants;
import unnamed.CodeLabel;
import unnamed.CompassSensorListener;
import unnamed.ImageLoader;
import unnamed.MapScreenShotRunnable;
import unnamed.OrderDetailView;
import unnamed.OrderResultBitmapCallback;
import unnamed.OrderResultShareCallback;
import unnamed.ResourceUtils;
import unnamed.ResultSubscriber;
import unnamed.RoutePolyline;
import unnamed.ShareComposer;
import unnamed.ShareManager;
import unnamed.ToastUtils;
import unnamed.TrackPresenter;

/**
 * 骑行订单的结果页面
 *
 */
public class OrderResultActivity extends BaseActivity implements View.OnClickListener, OrderDetailView,
        TraceListener {

    PartClickableTextView tvTotalDistance;
    TextView tvTotalPrice;
    TextView tvRidingSpeed;

    TextView tvTotalTime;

    TextView tvShareWechat;
    TextView tvShareQq;
    TextView tvShareSina;
    TextView tvShareFriend;

    /**
     * 分享的UI布局
     */
    LinearLayout shareView;

    /**
     * 分享的信息，用于合成截图
     */
    FrameLayout shareInfoLayout;

    /**
     * 地图上方的头布局
     */
    RelativeLayout headLayout;

    private AMap aMap;
    private MapView mapView;
    /**
     * Kept from onCreate so initViews can pass it to mapView.onCreate.
     */
    private Bundle savedInstanceState;
    TrackPresenter trackPresenter;

    /**
     * Initial camera zoom applied once in initMap, animated over animDuration (500 ms).
     */
    private final int zoomLevel = 15;
    private final int animDuration = 500;
    /**
     * Used as the line id for every trace request and as the traceResults key; nothing here
     * changes it, so one page only ever traces one line.
     */
    private int traceId = 1000;

    /**
     * 用于保存当前显示的骑行记录路径的信息
     */
    private ConcurrentMap<Integer, RoutePolyline> traceResults = new ConcurrentHashMap<Integer, RoutePolyline>();

    private CompassSensorListener compassListener;
    private List<TraceLocation> traceLocations;
    private LBSTraceClient traceClient;

    /**
     * Created lazily in initViews and released in onDestroy.
     */
    public ShareManager shareManager;

    /**
     * composeBitmap returns null while this is null, and share uses its nullness to decide whether
     * to take a new screenshot.
     */
    public Bitmap mapBitmap;

    public Bitmap watermarkBitmap;

    public Bitmap shareBitmap;

    String orderId;


    /**
     * Static access to the private composeBitmap, so code holding an instance can get the composed
     * picture.
     */
    public static Bitmap getSnapshot(OrderResultActivity instance) {
        return instance.composeBitmap();
    }

    /**
     * Static access to the private map for code that only holds the activity.
     */
    public static AMap getAMap(OrderResultActivity context) {
        return context.aMap;
    }

    public static void start(Context context, String orderNum) {
        Intent intent = new Intent(context, OrderResultActivity.class);
        intent.putExtra(AppConstants.orderNumExtra, orderNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate because initViews reads this field when it hands the bundle
        // to the MapView.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);

    }


    private void initMap() {
        // The map object and its UI settings are set up only once, even if initMap runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
            // 关闭定位按钮
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            // 去除缩放按钮
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel), animDuration, null);
        }
        // A new compass listener is created and started on every call; onDestroy stops the last
        // one.
        compassListener = new CompassSensorListener(this);
        if (compassListener != null) {
            compassListener.startListening();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderresult;
    }

    @Override
    protected void initParams() {
        trackPresenter = new TrackPresenter(this);
    }

    @Override
    public void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        mapView = findView(R.id.map);
        // The MapView must receive onCreate before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        initMap();

        if (shareManager == null) {
            shareManager = new ShareManager(this);
        }

        tvShareWechat = findView(R.id.tv_share_wechat);
        tvShareSina = findView(R.id.tv_share_sina);
        tvShareFriend = findView(R.id.tv_share_friend);
        tvShareQq = findView(R.id.tv_share_qq);

        shareView = findView(R.id.share_view);
        shareInfoLayout = findView(R.id.fl_share_info);

        headLayout = findView(R.id.rl_head);
        //head在地图上方
        headLayout.bringToFront();

        tvTotalDistance = findView(R.id.tv_total_distance);
        tvRidingSpeed = findView(R.id.tv_riding_speed);
        tvTotalPrice = findView(R.id.tv_total_price);
        tvTotalTime = findView(R.id.tv_total_time);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        tvShareWechat.setOnClickListener(this);
        tvShareSina.setOnClickListener(this);
        tvShareFriend.setOnClickListener(this);
        tvShareQq.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_share_wechat) {
            // Platform codes passed on through CodeLabel: 1 for the WeChat button, 3 for Sina, 0
            // for the friend button, 4 for QQ.
            share(1);
        } else if (id == R.id.tv_share_sina) {
            share(3);
        } else if (id == R.id.tv_share_friend) {
            share(0);
        } else if (id == R.id.tv_share_qq) {
            share(4);
        }
    }

    private void showDetail(final OrderDetail detail) {
        tvTotalTime.setText(detail.getTotalTime());
        // Total price and distance go through the normal_price and normal_distance format strings.
        tvTotalPrice.setText(String.format(ResourceUtils.getString(R.string.normal_price), detail.getTotalPrice()));
        tvTotalDistance.setText(String.format(ResourceUtils.getString(R.string.normal_distance), detail.getTotalDistance()));
        // Marks "千米" as the separately styled part of the distance text, sized to font_normal.
        tvTotalDistance.setClickableText("千米");
        tvTotalDistance.setClickableTextSize(ResourceUtils.getDimension(R.dimen.font_normal));
        tvRidingSpeed.setText(detail.getSpeed());
    }


    private void share(int platform) {
        // Three cases: a composed picture is shared at once; with no screenshot yet, one is taken
        // and OrderResultShareCallback continues for the same platform; if a screenshot exists but
        // composing still returned null, the user is told to try again later.
        shareBitmap = composeBitmap();
        if (shareBitmap != null) {
            shareManager.share(shareBitmap, new CodeLabel(platform));
        } else if (mapBitmap == null) {
            captureMap(new OrderResultShareCallback(this, platform));
        } else {
            ToastUtils.show("正在生成图片,请稍候再试");
        }
    }

    /**
     * 将地图背景，水印背景，分享区域合成一张图
     */
    private Bitmap composeBitmap() {
        // Without a map screenshot nothing is composed, even if the watermark is ready.
        if (mapBitmap == null) {
            return null;
        }
        return ShareComposer.from(this).compose(mapBitmap, watermarkBitmap, shareInfoLayout);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // This client is replaced by a new one in queryTrace before any request is sent.
        traceClient = new LBSTraceClient(getApplicationContext());

        // The order id set by OrderPayActivity.start under the same extra key.
        orderId = getIntent().getStringExtra(AppConstants.orderNumExtra);
        //查询路劲
        trackPresenter.queryTrack(orderId);
        //获取背景图片
        ImageLoader.load(AppConstants.shareBackgroundUrl, R.drawable.img_share_bg, new OrderResultBitmapCallback(this));

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    /**
     * 轨迹纠偏失败回调。
     *
     * @param lineID   请求的lineID
     * @param errorMsg 求纠偏错误原因
     */
    @Override
    public void onRequestFailed(int lineID, String errorMsg) {
        // Only lines started by this page are handled. The trace status is the line's state,
        // which queryTrace reads back: 1 processing, 2 finished, 3 failed.
        if (traceResults.containsKey(lineID)) {
            RoutePolyline traceOverlay = traceResults.get(lineID);
            traceOverlay.setTraceStatus(RoutePolyline.TRACE_STATUS_FAILED);
            dismissLoading();
            ToastUtils.show(R.string.order_line_fail);
            // A screenshot is still taken so sharing works without a corrected route.
            captureMap(null);
        }
    }

    /**
     * 轨迹纠偏过程回调。
     *
     * @param lineID       请求的lineID
     * @param rectifylength 纠偏的距离
     * @param linepoints   已纠偏的轨迹点，如果抽稀的话，则是抽稀过后的轨迹点
     */
    @Override
    public void onTraceProcessing(int lineID, int rectifylength,
                                  List<LatLng> linepoints) {
        // Partial results without points, or for lines this page did not start, are ignored.
        if (linepoints == null || !traceResults.containsKey(lineID)) {
            return;
        }
        RoutePolyline traceOverlay = traceResults.get(lineID);
        traceOverlay.setTraceStatus(RoutePolyline.TRACE_STATUS_PROCESSING);
        // Points arrive in batches and are appended to the line as the correction proceeds.
        traceOverlay.addPoints(linepoints);
    }

    /**
     * 轨迹纠偏完成回调。
     *
     * @param lineID     请求的lineID
     * @param lineGeoLatLng 已纠偏的轨迹点
     * @param lineDist    纠偏的距离
     * @param totalDist   纠偏总距离
     */
    @Override
    public void onFinished(int lineID, List<LatLng> lineGeoLatLng,
                           int lineDist, int totalDist) {
        // Marks the line finished (status 2) and records the distances reported by the trace
        // service.
        if (traceResults.containsKey(lineID)) {
            final RoutePolyline traceOverlay = traceResults.get(lineID);
            traceOverlay.setTraceStatus(RoutePolyline.TRACE_STATUS_FINISHED);
            traceOverlay.setLineDistance(lineDist);
            traceOverlay.setTotalDistance(totalDist);
        }

        //矫正地图
        trackPresenter.fitMapToPoints(lineGeoLatLng, aMap);

        // The first corrected point gets the start marker and the last gets the end marker; with a
        // single point both markers sit at the same place.
        LatLng startPoint = new LatLng(lineGeoLatLng.get(0).latitude, lineGeoLatLng.get(0).longitude);

        LatLng endPoint = new LatLng(lineGeoLatLng.get(lineGeoLatLng.size() - 1).latitude,
                lineGeoLatLng.get(lineGeoLatLng.size() - 1).longitude);
        MarkerOptions startOptions
                = new MarkerOptions().position(startPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start));
        aMap.addMarker(startOptions);

        MarkerOptions endOptions
                = new MarkerOptions().position(endPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end));
        aMap.addMarker(endOptions);
        //分享截图
        captureMap(null);

        dismissLoading();
    }

    /**
     * A null callback only takes the screenshot; share passes a callback so it can continue once
     * the picture exists. The capture runs 1000 ms after posting on headLayout.
     */
    private void captureMap(ResultSubscriber<Bitmap> callback) {
        //延迟一秒后截取地图
        headLayout.postDelayed(new MapScreenShotRunnable(this, callback), 1000);
    }

    @Override
    public void showOrderDetail(OrderDetail detail) {

        // Texts are filled before the trace request, so the statistics show even if route
        // correction fails.
        showDetail(detail);
        //使用纠偏接口形式
        loadTrace(detail);

    }

    /**
     * 画出坐标点线上的路劲
     */
    private void drawRoute(OrderDetail detail) {
        List<LatLngPoint> routePoints = detail.getRouteList();

        List<LatLng> latLngs = new ArrayList<>();
        for (LatLngPoint point : routePoints) {
            latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }

        trackPresenter.fitMapToPoints(latLngs, aMap);

        LatLng startPoint = new LatLng(latLngs.get(0).latitude, latLngs.get(0).longitude);

        LatLng endPoint = new LatLng(latLngs.get(latLngs.size() - 1).latitude,
                latLngs.get(latLngs.size() - 1).longitude);
        MarkerOptions startOptions
                = new MarkerOptions().position(startPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start));
        aMap.addMarker(startOptions);

        MarkerOptions endOptions
                = new MarkerOptions().position(endPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end));
        aMap.addMarker(endOptions);

        captureMap(null);
        dismissLoading();
    }

    /**
     * 进行路劲纠偏
     */
    private void loadTrace(OrderDetail detail) {
        List<LatLngPoint> points = detail.getRouteList();
        // A missing or empty route shows the failure toast and stops; no trace request or
        // screenshot follows.
        if (detail == null || points == null || points.size() <= 0) {
            dismissLoading();
            ToastUtils.show(R.string.order_line_fail);
            return;
        }
        buildTraceLocations(points);
    }

    /**
     * 组装纠偏的请求数据
     */
    private void buildTraceLocations(List<LatLngPoint> points) {
        traceLocations = new ArrayList<>();
        //组装上行路劲
        long time = System.currentTimeMillis();
        for (LatLngPoint point : points) {
            TraceLocation location = new TraceLocation();
            location.setLatitude(point.getLatitude());
            location.setLongitude(point.getLongitude());
            location.setSpeed(20);
            location.setTime(time);
            traceLocations.add(location);
            time += 10000;
        }
        //请求接口，进行纠偏计算
        queryTrace();
    }

    private void queryTrace() {
        // traceId never changes here, so a repeated request only zooms to the existing line and
        // toasts its state from the trace status.
        if (traceResults.containsKey(traceId)) {
            RoutePolyline traceOverlay = traceResults.get(traceId);
            traceOverlay.zoomToRoute();
            int traceStatus = traceOverlay.getTraceStatus();
            String toastStr = "";
            if (traceStatus == RoutePolyline.TRACE_STATUS_PROCESSING) {
                toastStr = "该线路轨迹纠偏进行中...";
            } else if (traceStatus == RoutePolyline.TRACE_STATUS_FINISHED) {
                toastStr = "该线路轨迹已完成";
            } else if (traceStatus == RoutePolyline.TRACE_STATUS_FAILED) {
                toastStr = "该线路轨迹失败";
            } else if (traceStatus == RoutePolyline.TRACE_STATUS_STARTED) {
                toastStr = "该线路轨迹纠偏已经开始";
            }
            Toast.makeText(getApplicationContext(), toastStr, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // The overlay is stored under traceId before the request so the callbacks can find it by
        // lineID.
        RoutePolyline traceOverlay = new RoutePolyline(aMap);
        traceResults.put(traceId, traceOverlay);
        traceOverlay.zoomToPoints(trackPresenter.toLatLngs(traceLocations));

        traceClient = new LBSTraceClient(getApplicationContext());
        // Points are sent as AMap coordinates (TYPE_AMAP), and results come back to this
        // activity's TraceListener methods.
        traceClient.queryProcessedTrace(traceId, traceLocations,
                LBSTraceClient.TYPE_AMAP, this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareManager != null) {
            // Every activity result is also forwarded to the share manager.
            shareManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the host's resume, pause, save and destroy calls forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops the compass listener started in initMap.
        if (compassListener != null) compassListener.stopListening();

        if (shareManager != null) {
            // Releases the share manager created in initViews.
            shareManager.release();
        }
    }
}
