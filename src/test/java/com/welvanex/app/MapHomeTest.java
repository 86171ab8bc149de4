/*
 * Opens the map launcher with location granted and a logged-in user, then follows the server's
 * nearby-bike replies through the map. The tests cover the query built from the camera centre, one
 * marker per bike, the card pager opened by a marker tap, ringing a bike, panning to an empty area
 * and re-centring. The third test feeds order states straight into the map and checks which screen
 * each one opens. Static state shared with other tests is reset before each test, and markers are
 * told apart by the object they carry.
 */
package com.welvanex.app;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.welvanex.baselibrary.common.bean.EventMessage;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.Mobile;
import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.ui.activity.BikeDetailListActivity;
import com.welvanex.maplibrary.ui.activity.MapActivity;
import com.welvanex.maplibrary.ui.activity.OrderPayActivity;
import com.welvanex.maplibrary.ui.activity.PauseParkActivity;
import com.welvanex.maplibrary.ui.fragment.MapFloatFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import unnamed.AppConstants;
import unnamed.HasOrderStateCallback;
import unnamed.UserSession;

import static com.welvanex.app.TestApp.lastNearbyQuery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map home (issue 4): the launcher screen finds the device, queries the stand-in's fleet around the map
 * centre, shows bike cards for a tapped marker, rings a bike, re-centres, and acts on the current order.
 * The device sits at the location stand-in's default fix (30.274, 120.155), beside bikes 10001-10004.
 */
@RunWith(RobolectricTestRunner.class)
public class MapHomeTest {

    private static final String PHONE = "13900000004";

    @Before
    public void setUp() {
        // isRiding is static, so a ride left over from another test class would change what the
        // map shows.
        MapFloatFragment.isRiding = false;
        // These are cleared so that no value set elsewhere in this JVM carries over into these
        // tests.
        System.clearProperty("bike.lat");
        System.clearProperty("bike.lng");
        // the user answered the location prompt once, as on a device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestApp.login(PHONE, true, true);
        ShadowLog.clear();
    }

    /**
     * setup() takes the activity through create to resume. The following run lets the first
     * location fix and the bike query finish, so every test starts with the markers placed.
     */
    private static MapActivity openMap() {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        TestApp.run(1500);
        return map;
    }

    /**
     * Only markers whose attached object is a Mobile count as bikes; the device's own marker has
     * no object and is left out.
     */
    private static List<Marker> bikeMarkers(MapActivity map) {
        List<Marker> bikes = new ArrayList<>();
        for (Marker m : map.aMap.getMapScreenMarkers()) {
            if (m.getObject() instanceof Mobile) bikes.add(m);
        }
        return bikes;
    }

    /**
     * Takes the next started intent off the activity's queue, so two calls return two different
     * starts.
     */
    private static String started(MapActivity map) {
        return shadowOf(map).getNextStartedActivity().getComponent().getClassName();
    }

    private static TextView text(View page, int id) {
        return (TextView) page.findViewById(id);
    }

    @Test
    public void findsNearbyBikesShowsCardsAndRings() {
        MapActivity map = openMap();

        // the first fix centres the map on the device, whose centre is queried (WGS-84, 500 m, codes of the place)
        assertEquals(30.274, map.aMap.getCameraPosition().target.latitude, 1e-6);
        HttpUrl query = lastNearbyQuery();
        // (GCJ-02 30.274, 120.155 is WGS-84 30.2763, 120.1503 there)
        assertEquals(30.2763, Double.parseDouble(query.queryParameter("localLatitude")), 0.0003);
        assertEquals(120.1503, Double.parseDouble(query.queryParameter("localLongitude")), 0.0003);
        assertEquals("500", query.queryParameter("radius"));
        assertEquals("0571", query.queryParameter("cityCode"));
        // zoneCode must equal the reverse-geocoded district of the centre, not a fixed value.
        assertEquals(map.regeocodeAddress.getAdCode(), query.queryParameter("zoneCode"));
        List<Marker> markers = bikeMarkers(map);
        assertEquals(4, markers.size());

        // the device's own marker carries no bike: a tap on it selects nothing
        for (Marker m : map.aMap.getMapScreenMarkers()) if (m.getObject() == null) map.aMap.performMarkerClick(m);
        // The panel stays visible, which is how the test sees that nothing was selected.
        assertFalse(map.floatFragment.isHidden());

        // tapping bike 10002's marker hides the panel and opens the cards on that bike
        Marker tapped = null;
        for (Marker m : markers) if ("10002".equals(((Mobile) m.getObject()).getBikeCode())) tapped = m;
        map.aMap.performMarkerClick(tapped);
        TestApp.run(200);
        assertTrue(map.floatFragment.isHidden());
        Intent cards = shadowOf(map).getNextStartedActivity();
        assertEquals(BikeDetailListActivity.class.getName(), cards.getComponent().getClassName());
        BikeDetailListActivity detail = Robolectric.buildActivity(BikeDetailListActivity.class, cards).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
        // The marker title holds the bike's position in the list, so the pager opens on the tapped
        // bike.
        assertEquals(Integer.parseInt(tapped.getTitle()), pager.getCurrentItem());
        View page = null;
        // A ViewPager holds only the pages near the current one as children, not ordered by
        // position, so the card is found by its bike number rather than by index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if ("HZ-0002".contentEquals(text(child, R.id.tv_bikenumber).getText())) page = child;
        }
        assertNotNull("no card for HZ-0002", page);
        assertEquals("64%", text(page, R.id.tv_bike_electricity).getText().toString());

        // ring it: the bike beeps, the ring row locks with the dots for 3 s
        View ring = page.findViewById(R.id.ll_ring);
        ring.performClick();
        TestApp.run(800);
        // The server counted exactly one ring for this bike code, so the tap sent one request.
        assertEquals(1, TestApp.SERVER.ringCount("10002"));
        assertFalse(ring.isEnabled());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_dots).getVisibility());
        // After 3.2 s the 3 s lock has run out, and the row takes taps again.
        TestApp.run(3200);
        assertTrue(ring.isEnabled());

        // the screen's close button (not the cards' own, which only BikeDetailActivity wires) shows the panel again
        ViewGroup screen = (ViewGroup) pager.getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            // Every sibling of the pager is searched, so the click lands on the close button of
            // the screen's own layout.
            if (screen.getChildAt(i) != pager) screen.getChildAt(i).findViewById(R.id.iv_close).performClick();
        }
        TestApp.run(200);
        assertTrue(detail.isFinishing());
        assertFalse(map.floatFragment.isHidden());

        // a failed ring (the session has expired) leaves taps on the text to the ring row
        UserSession.getInstance().setToken("expired");
        ring.performClick();
        TestApp.run(800);
        assertFalse(page.findViewById(R.id.tv_ring).isClickable());
    }

    @Test
    public void emptyAreaToastsAndRecentreComesBack() {
        MapActivity map = openMap();
        assertEquals(4, bikeMarkers(map).size());

        // a pan to a place with no bikes in range clears the markers and tells so
        map.animateCameraTo(new LatLng(30.2, 120.3), null);
        TestApp.run(1000);
        // The wide 0.01 tolerance covers the GCJ-02 to WGS-84 shift, which at the first fix is
        // about 0.0023 degrees of latitude (30.274 becomes 30.2763).
        assertEquals(30.2, Double.parseDouble(lastNearbyQuery().queryParameter("localLatitude")), 0.01);
        assertEquals(0, bikeMarkers(map).size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.map_main_toast_tip2),
                ShadowToast.getTextOfLatestToast());

        // the location button re-centres on the device, with the refresh animation, and the bikes return
        map.findViewById(R.id.iv_location).performClick();
        // These are checked before running, so the refresh overlay and its animation start on the
        // click itself.
        assertEquals(View.VISIBLE, map.findViewById(R.id.fl_refresh).getVisibility());
        assertNotNull(map.findViewById(R.id.iv_refresh).getAnimation());
        TestApp.run(1000);
        assertEquals(30.274, map.aMap.getCameraPosition().target.latitude, 1e-6);
        assertEquals(4, bikeMarkers(map).size());
    }

    @Test
    public void currentOrderAtStartAndPortrait() {
        MapActivity map = openMap();

        // no open order (the stand-in's reply): the portrait opens the user centre
        map.portraitView.performClick();
        TestApp.run(500);
        Intent centre = shadowOf(map).getNextStartedActivity();
        // The user centre is opened by a data URI on the intent, so the scheme string is compared
        // instead of a component.
        assertEquals(AppConstants.userCenterScheme, centre.getDataString());
        // with an unpaid order (the stand-in's reply for one, status 2) it goes to payment instead
        new HasOrderStateCallback(map).onSuccess(order(2));
        TestApp.run(1200);
        assertEquals(OrderPayActivity.class.getName(), started(map));

        // the check at start: an unpaid order (2) leads to payment, a paused one (3) to the parking screen,
        // a ride (1) to the riding panel
        map.handleOrderState(order(2));
        TestApp.run(1200);
        assertEquals(OrderPayActivity.class.getName(), started(map));
        map.handleOrderState(order(3));
        assertEquals(PauseParkActivity.class.getName(), started(map));
        map.handleOrderState(order(1));
        TestApp.run(1200);
        // showedToast searches every toast shown, because the failure toast checked next replaces
        // the latest one.
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.map_main_toast_ordering)));
        // the made-up order has no route on the stand-in: the riding panel tells of the failure
        assertEquals("请求失败，请稍候重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, map.portraitView.getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.rl_bottom).getVisibility());
        // The flag is reset here as well as in setUp, since the riding panel set it for the rest
        // of the JVM.
        MapFloatFragment.isRiding = false;
        EventBus.getDefault().post(new EventMessage(2010)); // its polling stops, as on leaving the ride
    }

    /**
     * Builds the order from JSON with Gson. Only the status varies, and every order names bike
     * 10003.
     */
    private static OrderStateBean order(int status) {
        return new Gson().fromJson("{\"status\":" + status + ",\"orderId\":\"20261215000001\",\"bikeCode\":\"10003\","
                + "\"bikeNo\":\"HZ-0003\",\"price\":1.5}", OrderStateBean.class);
    }
}
