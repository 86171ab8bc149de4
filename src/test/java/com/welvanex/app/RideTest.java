/*
 * Drives the ride flow end to end under Robolectric. Each test logs in its own user and unlocks a
 * bike by calling the service classes directly through startRide, skipping the unlock screen. It
 * then builds the real screens with open and moves the clock with TestApp.run, so timers, server
 * polls and dialogs fire in order. After a click, nextStarted checks which screen was launched
 * before open builds it. Map overlays are read by reflection through drawn, and toast reads both
 * plain and view-based toasts. The tests share the server's bike positions, so bikes ridden here
 * are ended and set down in a parking area before a test returns.
 */
package com.welvanex.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.SensorManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.welvanex.baselibrary.base.BaseScanActivity;
import com.welvanex.baselibrary.common.bean.EventMessage;
import com.welvanex.baselibrary.common.bean.LatLngPoint;
import com.welvanex.baselibrary.common.bean.OrderDetail;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.RouteFinishBean;
import com.welvanex.maplibrary.ui.activity.MapActivity;
import com.welvanex.maplibrary.ui.activity.OrderListActivity;
import com.welvanex.maplibrary.ui.activity.OrderPayActivity;
import com.welvanex.maplibrary.ui.activity.OrderResultActivity;
import com.welvanex.maplibrary.ui.activity.PauseParkActivity;
import com.welvanex.maplibrary.ui.activity.RideOverActivity;
import com.welvanex.maplibrary.ui.activity.ScanActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.BikeRequestParams;
import unnamed.BikeServiceImpl;
import unnamed.HelpUtils;
import unnamed.OrderDetailServiceImpl;
import unnamed.RouteServiceImpl;

import static com.welvanex.app.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 7: a ride in progress on the map, pausing and continuing, ending it, paying, the ride result and the
 * ride history, through the screens against the backend stand-in. Each test rides as its own user and ends its
 * ride, so bikes 10001 and 10003 stay idle near the device for the map tests.
 */
@RunWith(RobolectricTestRunner.class)
public class RideTest {

    /** The Wulin parking area's centre, within 500 m of the device: the bikes ridden here are left there idle. */
    private static final double WULIN_LAT = 30.27420, WULIN_LNG = 120.15500;

    /**
     * Controllers of every screen built through open, in opening order. closeLast removes the
     * newest one, and closeScreens tears down whatever is left after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        EventBus.getDefault().post(new EventMessage(2010)); // the map's ride polling stops, as on leaving the ride
        // Walks from newest to oldest so each screen is torn down before the screen it was opened
        // over, as a back stack unwinds.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    @Test
    public void mapShowsRideInProgressWithServerPriceAndTime() throws Exception {
        TestApp.login("13870000071", true, true);
        // Placing the bike before startRide fixes the ride's start point, which the first marker
        // check and the 1.00元 opening price rely on.
        TestApp.SERVER.moveBike("10003", 30.27311, 120.15702); // its stand outside the parking areas
        String orderId = startRide("10003"); // 1元/30分钟 + 0.5元/公里, no free minutes
        MapActivity map = open(new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
        // 2.5 s lets the map's startup checks and its first ride poll answer before the riding
        // panel is read.
        TestApp.run(2500);
        assertTrue(map.findViewById(R.id.ll_map_riding).isShown());
        assertEquals("1.00元", text(map, R.id.tv_hasCurrentTotalPrice));
        assertEquals("0分钟", text(map, R.id.tv_hasRidingDis));
        // The bike marker is drawn at the position the server reports, so it must sit exactly
        // where moveBike put it.
        assertTrue(hasMarkerAt(MapActivity.getAMap(map), 30.27311, 120.15702));

        TestApp.SERVER.moveBike("10003", 30.29111, 120.15702); // 2 km north: the next poll (10 s) brings 2.00元
        TestApp.run(10500);
        // 1元 for the first 30 minutes plus 2 km at 0.5元 per km gives 2.00元, which shows the price
        // comes from the server's distance and not from elapsed time.
        assertEquals("2.00元", text(map, R.id.tv_hasCurrentTotalPrice));
        assertTrue(hasMarkerAt(MapActivity.getAMap(map), 30.29111, 120.15702));

        // the "bike opened" push: the map registered its receiver; state 6 gives the notice
        map.sendBroadcast(new Intent(AppConstants.openBikeAction).putExtra(AppConstants.pushOpenStateExtra, 6));
        TestApp.run(100);
        // The notice is shown as a dialog, so its message view is read rather than a toast.
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).startsWith("如果继续骑行开锁出现异常"));
        // Moving the bike into the Wulin area before ending keeps it idle near the device for the
        // other map tests.
        TestApp.SERVER.moveBike("10003", WULIN_LAT, WULIN_LNG);
        endRide(orderId, "10003");
    }

    @Test
    public void lowBatteryDialogThenServerEndedRideLeadsToPaymentWithServerPrice() throws Exception {
        TestApp.login("13870000075", true, true);
        startRide("10009"); // 5 % battery, 1元/30分钟 with no free minutes
        MapActivity map = open(new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
        TestApp.run(2500);
        // The low-battery warning appears once the map has read the ride in progress. The cast
        // fails if the latest dialog is of another kind.
        AlertDialog low = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(map.getString(R.string.push_dialog_lowbatery_contant), text(low.findViewById(android.R.id.message)));
        low.dismiss();

        TestApp.SERVER.moveBike("10009", 30.60, 120.15); // out of the service area: the server ends the ride; the next poll (10 s) reads orderStatus 5
        TestApp.run(10500);
        AlertDialog ended = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(map.getString(R.string.push_dialog_outfench_contant), text(ended.findViewById(android.R.id.message)));
        // Once the poll reads the server-ended order, the riding panel must be hidden before the
        // user is sent to pay.
        assertFalse(map.findViewById(R.id.ll_map_riding).isShown());
        // The negative button leads on to payment, so the next started screen must be
        // OrderPayActivity.
        ended.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.run(100);
        // The payment screen prints one decimal, so the server's 1.00 reads 1.0元.
        assertEquals("1.0元", text(open(nextStarted(OrderPayActivity.class)), R.id.tv_prive)); // the server's 1.00
    }

    @Test
    public void pauseLocksBikeAndContinueUnlocksIt() throws Exception {
        TestApp.login("13870000072", true, true);
        String orderId = startRide("10006"); // in a parking area
        MapActivity map = open(new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
        TestApp.run(2500);
        // The temporary-parking button opens the pause screen, still in its "confirm" state.
        map.findViewById(R.id.btn_temporary).performClick();
        PauseParkActivity pause = open(nextStarted(PauseParkActivity.class));
        assertEquals("确认临时停车", text(pause, R.id.btn_pause_bike));

        pause.findViewById(R.id.btn_pause_bike).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The lock is polled once a second, so 3 s covers the pause request and the lock's report.
        TestApp.run(3000); // pauseride, then getBikeInfo each second until the lock reports 12
        assertEquals("关锁成功", toast());
        // After the lock is confirmed, the open panel shows and the same button turns into
        // "continue riding".
        assertTrue(pause.findViewById(R.id.ll_open).isShown());
        assertEquals("继续骑行", text(pause, R.id.btn_pause_bike));

        // the push that the lock failed offers to continue or end the ride
        pause.sendBroadcast(new Intent(AppConstants.pauseParkAction).putExtra(AppConstants.pushOpenStateExtra, 6));
        TestApp.run(100);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(text(failed.findViewById(android.R.id.message)).startsWith("电车锁车失败"));
        failed.dismiss();

        // In the paused state the button no longer pauses; it opens the scanner to unlock the bike
        // again.
        pause.findViewById(R.id.btn_pause_bike).performClick();
        ScanActivity scan = open(nextStarted(ScanActivity.class));
        // Handing the QR text straight to handleResult stands for a camera scan of the paused
        // bike's code.
        BaseScanActivity.handleResult(scan, "https://bike.welvanex.com/qr?b=10006", null);
        TestApp.run(3500); // continueride, then getBikeInfo until unlocked (4), event 2011 back to the map
        // The pause screen closes itself once the bike reports unlocked, and the map shows its
        // riding toast.
        assertTrue(pause.isFinishing());
        assertEquals(map.getString(R.string.map_main_toast_ordering), toast());
        // endRide also closes this user's order so the bike is free for later tests.
        assertEquals(1, endRide(orderId, "10006").getLocked());
    }

    @Test
    public void endRideOutsideParkingToastsAndInsideOpensPaymentWithServerPrice() throws Exception {
        TestApp.login("13870000073", true, true);
        TestApp.SERVER.moveBike("10003", 30.27311, 120.15702); // outside the parking areas
        startRide("10003");
        MapActivity map = open(new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
        TestApp.run(2500);
        map.findViewById(R.id.btn_finish_ride).performClick();
        // Counted before the end screen opens, so the comparison after closeLast shows that
        // RideOverActivity removes every sensor listener it registered.
        int listening = sensorListeners();
        RideOverActivity over = open(nextStarted(RideOverActivity.class));
        TestApp.run(500);
        // With no distance ridden yet, the end screen shows only the 1元 opening price.
        assertEquals("1.00元", text(over, R.id.tv_totalprice));

        // The first close attempt happens outside any parking area: the server refuses, a no_park
        // toast shows and the screen stays open.
        closeBike(over);
        assertEquals(over.getString(R.string.no_park), ShadowToast.getTextOfLatestToast());
        assertFalse(over.isFinishing());

        TestApp.SERVER.moveBike("10003", WULIN_LAT, WULIN_LNG); // ridden 0.23 km into a parking area: 1.11元
        closeBike(over);
        assertTrue(over.isFinishing());
        // Finishing does not destroy the screen under Robolectric, so it is torn down by hand
        // before the listener count is compared.
        closeLast();
        assertEquals("the compass stops with the screen", listening, sensorListeners());
        OrderPayActivity pay = open(nextStarted(OrderPayActivity.class));
        // 1元 plus 0.23 km at 0.5元 per km comes back as 1.11, and the payment screen's one decimal
        // shows it as 1.1元.
        assertEquals("1.1元", text(pay, R.id.tv_prive));

        // the unpaid ride, found again by the map's start check, reopens the payment with the same price
        pay.finish();
        // A fresh map screen: its start check finds the user's unpaid order and starts the payment
        // screen by itself.
        open(new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
        TestApp.run(2000);
        assertEquals("1.1元", text(open(nextStarted(OrderPayActivity.class)), R.id.tv_prive));
    }

    @Test
    public void historyListsFinishedRideAndOpensItsResultWithTotalsAndTrack() throws Exception {
        TestApp.login("13870000074", true, true);
        OrderListActivity empty = open(history());
        TestApp.run(1000);
        // Child 1 of the loading view is the empty view, which shows only when the server returns
        // no rides.
        assertTrue(empty.loadingView.getChildAt(1).isShown()); // no rides yet: the empty view

        String orderId = startRide("10001"); // in the Wulin parking area, free for 2 minutes
        // The two moves after the start give the server's route three points, which the polyline
        // check below counts.
        TestApp.SERVER.moveBike("10001", 30.27450, 120.15520);
        TestApp.SERVER.moveBike("10001", 30.27480, 120.15540);
        // The ride ends within its two free minutes, so its price is 0, and the bean is kept to
        // pay it later.
        RouteFinishBean free = endRide(orderId, "10001");
        assertEquals(1, free.getLocked());

        OrderListActivity list = open(history());
        TestApp.run(1000);
        RecyclerView rows = list.findViewById(R.id.rcy_orderlist);
        // A RecyclerView creates its rows only after it is measured and laid out, so without these
        // calls getChildAt(0) would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("订单号：" + orderId, text(row.findViewById(R.id.tv_ordernum)));
        assertEquals("0.0元", text(row.findViewById(R.id.tv_route_price)));

        row.findViewById(R.id.ll_order_item_content).performClick();
        int listening = sensorListeners();
        OrderResultActivity result = open(nextStarted(OrderResultActivity.class));
        TestApp.run(2500);
        // The result screen is checked against the server's own order detail rather than against
        // fixed figures, so server rounding cannot break the test.
        OrderDetail server = new OrderDetailServiceImpl()
                .getOrderDetail(BikeRequestParams.orderIdParams(orderId)).toBlocking().first().getData();
        assertEquals(server.getTotalTime(), text(result, R.id.tv_total_time));
        assertEquals(String.format("%.2f元", server.getTotalPrice()), text(result, R.id.tv_total_price));
        assertEquals(String.format("%s千米", server.getTotalDistance()), text(result, R.id.tv_total_distance));
        assertEquals(server.getSpeed(), text(result, R.id.tv_riding_speed));
        AMap aMap = OrderResultActivity.getAMap(result);
        LatLngPoint start = server.getRouteList().get(0);
        assertTrue(hasMarkerAt(aMap, start.getLatitude(), start.getLongitude()));
        assertTrue(hasMarkerAt(aMap, 30.27480, 120.15540)); // end
        // Three points: the start position plus the two moveBike calls made during the ride.
        assertEquals(3, RideTest.<Polyline>drawn(aMap, "polylines").get(0).getPoints().size());
        assertNotNull(result.mapBitmap); // the screenshot for sharing
        assertEquals("north stays up", 0, aMap.getCameraPosition().bearing, 0);
        closeLast();
        assertEquals("the compass stops with the screen", listening, sensorListeners());

        // nothing to pay: either channel counts the ride as paid and opens its result
        OrderPayActivity.start(list, free);
        OrderPayActivity pay = open(nextStarted(OrderPayActivity.class));
        // With 0 to pay, choosing a channel finishes the screen at once, without any payment call.
        pay.findViewById(R.id.tv_alipay).performClick();
        assertTrue(pay.isFinishing());
        nextStarted(OrderResultActivity.class);
    }

    /** Unlocks the bike as the unlock screen does (confirmOpenLock, then isUnLock once the lock answered). */
    private static String startRide(String bikeCode) {
        Map<String, String> params = BikeRequestParams.bikeCodeOnlyParams(bikeCode);
        BikeServiceImpl api = new BikeServiceImpl();
        // With a 1 s lock delay, confirmOpenBike answers status 0 before the lock does. The 1.2 s
        // run lets the lock answer, so getUnlockStatus can return the order id.
        TestApp.SERVER.setLockDelayMs(1000);
        assertEquals(0, api.confirmOpenBike(params).toBlocking().first().getData().getStatus());
        TestApp.run(1200);
        return api.getUnlockStatus(params).toBlocking().first().getData().getOrderId();
    }

    /** Ends the ride with endRide as RideOverActivity does (distance 0: the server measures the route). */
    private static RouteFinishBean endRide(String orderId, String bikeCode) {
        // A distance of 0 leaves the server to measure the route from the positions it recorded.
        Map<String, String> params = BikeRequestParams.ridingParams(orderId, bikeCode, 0);
        return new RouteServiceImpl().finishRoute(params).toBlocking().first().getData();
    }

    /** RideOverActivity's close button, then the dialog's confirm: trace correction, then endRide. */
    private static void closeBike(RideOverActivity over) {
        over.findViewById(R.id.btn_close_bike).performClick();
        // A dialog's context can be a wrapper around the activity, so it is unwrapped through
        // getBaseContext until an Activity or a plain context is reached.
        Context owner = ShadowDialog.getLatestDialog().getContext();
        while (!(owner instanceof Activity) && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
        assertSame("the dialog belongs to the screen", over, owner);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        // 1.5 s covers the trace correction and the endRide answer before the screen's state is
        // read.
        TestApp.run(1500);
    }

    /** The ride history as the user centre opens it: the app link, resolved by the manifest. */
    private static Intent history() {
        HelpUtils.openUrl(AppConstants.orderListScheme);
        // openUrl starts its intent from the application, so the next intent is read from the
        // application's shadow and not from a screen's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        assertEquals(OrderListActivity.class.getName(), name);
        // The link intent is implicit. Setting the resolved class gives it the component that open
        // needs for Class.forName.
        return intent.setClassName(RuntimeEnvironment.getApplication(), name);
    }

    /** Closes the screen opened last, as leaving it does. */
    private void closeLast() {
        // Removing the controller keeps closeScreens from tearing the same screen down twice.
        opened.remove(opened.size() - 1).pause().stop().destroy();
    }

    /** The sensor listeners registered in the app (Robolectric keeps one list for all screens). */
    private static int sensorListeners() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The count covers all screens together, so it only shows a leak when compared before and
        // after one screen.
        return shadowOf(sensors).getListeners().size();
    }

    private static Intent nextStarted(Class<? extends Activity> cls) {
        // Each call takes the next intent off the queue. If no screen was started, getComponent
        // throws and the test fails there.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, resume and makes the window visible, so views can be read and
        // clicked right away.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static boolean hasMarkerAt(AMap aMap, double lat, double lng) throws Exception {
        for (Marker m : RideTest.<Marker>drawn(aMap, "markers")) {
            LatLng p = m.getPosition();
            // Positions are compared within 1e-6 degrees rather than exactly, since they pass
            // through double arithmetic.
            if (Math.abs(p.latitude - lat) < 1e-6 && Math.abs(p.longitude - lng) < 1e-6) return true;
        }
        return false;
    }

    /** What the map stand-in has drawn, on screen or not (it keeps its overlays in package fields). */
    @SuppressWarnings("unchecked")
    private static <T> List<T> drawn(AMap aMap, String field) throws Exception {
        // The overlay list is read by field name, so the name must match the map class's field
        // exactly.
        Field f = AMap.class.getDeclaredField(field);
        f.setAccessible(true);
        return (List<T>) f.get(aMap);
    }

    /** The latest toast's text, also for the result pages that ToastUtils shows as a toast with a view. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A plain toast carries its text directly. A toast with a view has its text in the last
        // child of that view.
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        ViewGroup page = (ViewGroup) toast.getView();
        return text(page.getChildAt(page.getChildCount() - 1));
    }
}
