/*
 * Checks the walk and ride navigation screens against TestApp.SERVER. The walk test plans a route
 * from the stored position to a card's bike, checks the spoken guidance and rings the bike from
 * that screen. The ride test follows a route to a destination handed over by event, reads the
 * price from the server and forces the end of the ride by moving the bike. A third test checks the
 * error toast of a route that cannot be planned. The helper call() talks to the server directly
 * over HTTP, as a second client, to set up or read state.
 */
package com.welvanex.app;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechSynthesizer;
import com.welvanex.baselibrary.common.bean.AddressItem;
import com.welvanex.baselibrary.common.bean.EventMessage;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.Mobile;
import com.welvanex.maplibrary.ui.activity.BikeDetailListActivity;
import com.welvanex.maplibrary.ui.activity.MapActivity;
import com.welvanex.maplibrary.ui.activity.OrderPayActivity;
import com.welvanex.maplibrary.ui.activity.RideRouteNaviActivity;
import com.welvanex.maplibrary.ui.activity.WalkRouteNaviActivity;
import com.welvanex.maplibrary.ui.fragment.MapFloatFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import unnamed.AppConstants;
import unnamed.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Walk navigation to a bike (job 5) and ride navigation to the destination (job 20), with spoken guidance. */
@RunWith(RobolectricTestRunner.class)
public class NaviTest {

    /**
     * This is the stored current position, where the walk route must start.
     */
    private static final double LAT = 30.274, LNG = 120.155;

    @Test
    public void walkToBikeFromItsCardSpeaksTheRouteAndRingsIt() throws Exception {
        String token = TestApp.login("13800000801", true, true);
        // AddressItem takes longitude before latitude, as all three positions built here show.
        SpUtils.put(AppConstants.currentLocationKey, new AddressItem(0, LNG, LAT, "武林", "", "0571", "330106"));
        // The bike list comes straight from the server for the same position, so the test knows
        // which bikes the card screen will show and in what order.
        List<Mobile> mobiles = new Gson().fromJson(call("GET", "zebraclientapi/mapapi/nearbyBikeList",
                "localLatitude=" + LAT + "&localLongitude=" + LNG + "&radius=3000&cityCode=0571&zoneCode=330106&token="
                        + token).getAsJsonObject().get("mobiles"), new TypeToken<List<Mobile>>() { }.getType());
        Mobile bike = mobiles.get(0);
        // This is the ring count before the test, so the later check asks for exactly one more
        // ring whatever earlier tests did.
        int rings = TestApp.SERVER.ringCount(bike.getBikeCode());

        // Spoken texts are cleared so that index 0 below is the first utterance of this screen.
        SpeechSynthesizer.clearSpoken();
        // The cast selects the Serializable overload of putExtra for the list.
        Activity card = Robolectric.buildActivity(BikeDetailListActivity.class, new Intent()
                .putExtra(AppConstants.bikeListExtra, (Serializable) mobiles)).setup().get();
        card.findViewById(R.id.btn_navi).performClick();
        Intent started = shadowOf(card).getNextStartedActivity();
        assertEquals(WalkRouteNaviActivity.class.getName(), started.getComponent().getClassName());
        WalkRouteNaviActivity walk = Robolectric.buildActivity(WalkRouteNaviActivity.class, started).setup().get();
        TestApp.run(300);

        AMapNaviPath path = walk.navi.getNaviPath();
        assertPoint(LAT, LNG, path.getStartPoint());
        // The route ends on the bike's own coordinates as the server reported them.
        assertPoint(bike.getLocalLatitude(), bike.getLocalLongitude(), path.getEndPoint());
        List<String> spoken = SpeechSynthesizer.getSpokenTexts();
        assertTrue(spoken.toString(), spoken.get(0).startsWith("步行路线规划成功"));
        assertEquals(bike.getBikeCode(), ((TextView) walk.findViewById(R.id.tv_bikenumber)).getText().toString());

        walk.findViewById(R.id.ll_ring).performClick();
        TestApp.run(1500);
        assertEquals(rings + 1, TestApp.SERVER.ringCount(bike.getBikeCode()));
    }

    @Test
    public void rideNavigationToTheDestinationShowsTheServersPrice() throws Exception {
        String token = TestApp.login("13800000802", true, true);
        // With no lock delay the unlock completes at once, so this user already rides bike 10007
        // when the map opens. The delay goes back to 1000 ms afterwards.
        TestApp.SERVER.setLockDelayMs(0);
        call("POST", "zebraclientapi/mapapi/confirmOpenLock", "bikeCode=10007&token=" + token);
        call("GET", "zebraclientapi/mapapi/isUnLock", "bikeCode=10007&token=" + token);
        TestApp.SERVER.setLockDelayMs(1000);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        TestApp.run(3000);
        // The destination as the search screen hands it over (event 2004).
        AddressItem destination = new AddressItem(0, 120.1630, 30.2590, "西湖文化广场", "", "0571", "330103");
        EventBus.getDefault().post(new EventMessage<>(2004, destination));
        TestApp.run(200);
        map.findViewById(R.id.btn_navi).performClick();
        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals(RideRouteNaviActivity.class.getName(), started.getComponent().getClassName());
        RideRouteNaviActivity ride = Robolectric.buildActivity(RideRouteNaviActivity.class, started).setup().get();
        TestApp.run(1500);

        // The destination was built with longitude first, so the expected point swaps the pair.
        assertPoint(30.2590, 120.1630, ride.navi.getNaviPath().getEndPoint());
        assertTrue(SpeechSynthesizer.getLastSpoken(), SpeechSynthesizer.getLastSpoken().startsWith("开始导航"));
        // Bike 10007's rule "1元/30分钟" has no free minutes: the first block is charged at once.
        assertEquals("1.00元", ((TextView) ride.findViewById(R.id.tv_totalprice)).getText().toString());

        TestApp.SERVER.moveBike("10007", 30.60, 120.15); // out of the service area: the server ends the ride, the next poll (10 s) reads orderStatus 5
        TestApp.run(10500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.run(100);
        // The negative button of the end-of-ride dialog finishes the ride screen and opens
        // payment.
        assertTrue(ride.isFinishing());
        assertEquals(OrderPayActivity.class.getName(), shadowOf(ride).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRouteThatCannotBeCalculatedShowsTheCodeAndItsText() {
        // The stored position is stale (another city): too far to walk to the bike.
        SpUtils.put(AppConstants.currentLocationKey, new AddressItem(0, 116.3975, 39.9087, "天安门", "", "010", ""));
        Mobile bike = new Gson().fromJson("{\"bikeCode\":\"10001\",\"bikeNo\":\"HZ-0001\",\"leftElec\":86,"
                + "\"localLatitude\":30.27415,\"localLongitude\":120.15515}", Mobile.class);
        Activity card = Robolectric.buildActivity(BikeDetailListActivity.class, new Intent()
                .putExtra(AppConstants.bikeListExtra, new ArrayList<>(Collections.singletonList(bike)))).setup().get();
        card.findViewById(R.id.btn_navi).performClick();
        Robolectric.buildActivity(WalkRouteNaviActivity.class, shadowOf(card).getNextStartedActivity()).setup();
        TestApp.run(300);
        // The toast joins the planner's error code and its message.
        assertEquals("errorInfo：19,Message：未知错误", ShadowToast.getTextOfLatestToast());
    }

    /** The map's riding flag is static: the next map screen in this JVM starts idle. */
    @After
    public void leaveRide() {
        MapFloatFragment.isRiding = false;
    }

    /**
     * A tolerance of 1e-6 degrees is about 0.1 m of latitude.
     */
    private static void assertPoint(double lat, double lng, NaviLatLng point) {
        assertEquals(lat, point.getLatitude(), 1e-6);
        assertEquals(lng, point.getLongitude(), 1e-6);
    }

    /** A request to the backend stand-in as another client would send it; returns the reply's data. */
    private static JsonElement call(String method, String path, String query) throws Exception {
        // GET appends the query to the URL; any other method sends it as the request body.
        boolean get = "GET".equals(method);
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.SERVER.baseUrl() + path + (get ? "?" + query : ""))
                .openConnection();
        c.setRequestMethod(method);
        if (!get) {
            // setDoOutput must be called before getOutputStream, which otherwise throws.
            c.setDoOutput(true);
            c.getOutputStream().write(query.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole body as one token. An empty body makes
        // next() throw NoSuchElementException, and an HTTP error status makes getInputStream
        // throw.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // Only the reply's data member is returned, or null when the object has none.
            return JsonParser.parseString(s.next()).getAsJsonObject().get("data");
        }
    }
}
