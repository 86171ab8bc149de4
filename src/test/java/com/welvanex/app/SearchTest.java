/*
 * Drives the app's address screens end to end under Robolectric. Each test opens real activities
 * with open, takes the intents they start with follow, types into et_address and pumps the main
 * looper with TestApp.run so tips and backend replies land, then reads the lv_address rows or
 * picks one. Map tests start from openMap, which waits for the first nearby-bike reply and
 * collects the markers that carry a Mobile. lastNearbyQuery then reads back the request the app
 * logged. Every controller opened is kept in started so tearDown can take it down.
 */
package com.welvanex.app;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.welvanex.accountlibrary.ui.activity.UserAddressActivity;
import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.common.bean.AddressItem;
import com.welvanex.baselibrary.ui.activity.SearchAddressActivity;
import com.welvanex.baselibrary.ui.activity.SearchCityActivity;
import com.welvanex.baselibrary.ui.activity.SearchForQucikAddressActivity;
import com.welvanex.maplibrary.bean.Mobile;
import com.welvanex.maplibrary.ui.activity.MapActivity;
import com.welvanex.maplibrary.ui.activity.SearchActivity;
import com.welvanex.maplibrary.ui.fragment.MapFloatFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import unnamed.AddressHistoryManager;
import unnamed.AppConstants;
import unnamed.SpUtils;

import static com.welvanex.app.TestApp.find;
import static com.welvanex.app.TestApp.lastNearbyQuery;
import static com.welvanex.app.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Address search, destination, jump-to-place, city picker and home/company addresses (jobs 6-11), driven through
 * the screens against the backend stand-in and the AMap input-tips stand-in (Places table).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Every controller built by open, in opening order, so tearDown can pause, stop and destroy
     * each one; nothing is ever removed from it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        TestApp.login("13900000009", true, true);
        // System properties outlive a test, so these are cleared in case an earlier test in the
        // same JVM set them.
        System.clearProperty("bike.lat");
        System.clearProperty("bike.lng");
        // isRiding is a static field, so a true value left by another test would carry into the
        // map screens opened here.
        MapFloatFragment.isRiding = false;
        // Granted up front, so the map screens find both location permissions already held when
        // they are created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // The calls must come in this order for the activity life cycle to be valid.
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // on screen with its views laid out.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Opens the screen the given activity started last (asserting its class). */
    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next unseen start; if nothing was started it is null and the next line fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    private static void type(Activity a, String text) {
        ((TextView) a.findViewById(R.id.et_address)).setText(text);
        // 300 ms of looper time lets whatever the text change set going settle before the caller
        // reads the rows.
        TestApp.run(300);
    }

    private static List<String> rows(Activity a) {
        ListView list = a.findViewById(R.id.lv_address);
        List<String> names = new ArrayList<>();
        // Reads the adapter rather than the child views, so rows scrolled off screen count too;
        // every item must be an AddressItem or the cast throws.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((AddressItem) list.getAdapter().getItem(i)).getAddress());
        }
        return names;
    }

    private static void pick(Activity a, String name) {
        ListView list = a.findViewById(R.id.lv_address);
        // A name not in the list gives index -1. performItemClick still calls the list's
        // item-click listener even though the view passed is null.
        list.performItemClick(null, rows(a).indexOf(name), 0);
    }

    private static List<Mobile> bikes(MapActivity map) {
        List<Mobile> bikes = new ArrayList<>();
        // getMapScreenMarkers returns every marker on the map, so only those whose attached object
        // is a Mobile are counted as bikes.
        for (Marker m : MapActivity.getAMap(map).getMapScreenMarkers()) {
            if (m.getObject() instanceof Mobile) bikes.add((Mobile) m.getObject());
        }
        return bikes;
    }

    private MapActivity openMap() {
        MapActivity map = open(MapActivity.class, new Intent());
        // 1500 ms of looper time for the map to load and the nearby-bike reply to arrive; the
        // assertion fails if no bike was drawn in that time.
        TestApp.run(1500);
        assertFalse("nearby bikes drawn", bikes(map).isEmpty());
        return map;
    }

    @Test
    public void destinationPickQueriesBikesTowardIt() {
        MapActivity map = openMap();
        map.floatFragment.getView().findViewById(R.id.tv_address_mudidi).performClick();
        SearchAddressActivity search = follow(map, SearchAddressActivity.class);
        // The hint shows that the search screen opened for a destination, not for a place to jump
        // to.
        assertEquals("你要去哪儿", ((TextView) search.findViewById(R.id.et_address)).getHint().toString());

        type(search, "广场");
        // Both places contain the typed text, and the list must be exactly these two in this
        // order.
        assertEquals(List.of("武林广场", "西湖文化广场"), rows(search));
        // A text with no match must empty the list and show tv_search_empty.
        type(search, "不存在的地方");
        assertTrue(rows(search).isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_search_empty).getVisibility());
        // Narrowing the text first makes sure the row exists, so pick finds it by its name.
        type(search, "西湖文化");
        pick(search, "西湖文化广场");
        // Picking closes the search screen at once; the map only reacts during the run below.
        assertTrue(search.isFinishing());

        TestApp.run(2000);
        assertEquals("西湖文化广场", text(map, R.id.tv_distination));
        assertEquals("前往西湖文化广场", text(map, R.id.tv_address_mudidi));
        View navi = map.floatFragment.getView().findViewById(R.id.btn_navi);
        assertTrue(navi.isEnabled());
        // lastNearbyQuery reads the request logged last, so the query sent after the pick is
        // checked, not the one openMap waited for.
        HttpUrl query = lastNearbyQuery();
        // The tolerances are loose because the app sends the target converted to WGS-84, so it
        // differs from the place's own point by a small offset.
        assertEquals(30.2801, Double.parseDouble(query.queryParameter("targetLatitude")), 0.005);
        assertEquals(120.1652, Double.parseDouble(query.queryParameter("targetLongitude")), 0.01);
        assertEquals("西湖文化广场", query.queryParameter("targetAddressName"));
        assertFalse(bikes(map).isEmpty());
        for (Mobile bike : bikes(map)) {
            assertEquals("西湖文化广场", bike.getTargetAddressName());
            // the bike's distance to the destination (km), as its card shows it
            float metres = AMapUtils.calculateLineDistance(
                    new LatLng(bike.getLocalLatitude(), bike.getLocalLongitude()), new LatLng(30.2801, 120.1652));
            assertEquals(metres / 1000, Double.parseDouble(bike.getMinMiles()), 0.02);
        }

        // Clearing the destination must disable navigation and send the next nearby query without
        // a target.
        map.floatFragment.getView().findViewById(R.id.iv_clear).performClick();
        TestApp.run(2000);
        assertFalse(navi.isEnabled());
        assertNull(lastNearbyQuery().queryParameter("targetLatitude"));
        assertFalse(bikes(map).isEmpty());
        // With no target the server's reply has no targetAddressName key, so every parsed Mobile
        // holds null.
        for (Mobile bike : bikes(map)) assertNull(bike.getTargetAddressName());
    }

    @Test
    public void jumpToPlaceMovesCameraAndHistoryShowsItUntilCleared() {
        // History is cleared first, so the GONE check and the single-row list below see only this
        // test's pick.
        new AddressHistoryManager(RuntimeEnvironment.getApplication()).clearAddresses();
        MapActivity map = openMap();
        // iv_search opens the same search screen as the destination row, but a pick here moves the
        // camera instead of setting a destination.
        map.findViewById(R.id.iv_search).performClick();
        SearchAddressActivity search = follow(map, SearchAddressActivity.class);
        assertEquals(View.GONE, search.findViewById(R.id.tv_clear_address).getVisibility());
        type(search, "黄龙");
        pick(search, "黄龙体育中心");
        TestApp.run(1500);
        LatLng target = MapActivity.getAMap(map).getCameraPosition().target;
        // Compared to 1e-4, much tighter than the destination test, because the camera goes to the
        // place's own coordinates without any conversion.
        assertEquals(30.2689, target.latitude, 1e-4);
        assertEquals(120.1300, target.longitude, 1e-4);

        // A fresh search screen with nothing typed lists the history, so the earlier pick is its
        // only row.
        SearchAddressActivity again = open(SearchAddressActivity.class, new Intent());
        TestApp.run(500);
        assertEquals(List.of("黄龙体育中心"), rows(again));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_clear_address).getVisibility());
        again.findViewById(R.id.tv_clear_address).performClick();
        // Clearing must empty the list and hide the clear button at once, with no run in between.
        assertTrue(rows(again).isEmpty());
        assertEquals(View.GONE, again.findViewById(R.id.tv_clear_address).getVisibility());
    }

    @Test
    public void cityPickerListsServerCitiesAndLimitsTips() {
        SearchAddressActivity search = open(SearchAddressActivity.class, new Intent());
        search.findViewById(R.id.tv_city).performClick();
        // peek leaves the intent queued for follow below. Its intent is kept because receiveResult
        // needs it to match the result to this request.
        Intent pickerIntent = shadowOf(search).peekNextStartedActivityForResult().intent;
        SearchCityActivity picker = follow(search, SearchCityActivity.class);
        // Time for the city list to come back from the server's fetchCityList.
        TestApp.run(1500);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.rl_citylist).getVisibility());
        // find matches only shown TextViews whose whole text is the city name, so each of these
        // must be visible in the list.
        for (String city : new String[]{"杭州市", "宁波市", "绍兴市", "嘉兴市"}) assertNotNull(city, find(picker, city));
        find(picker, "宁波市").performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();

        // Robolectric does not send a finished activity's result back to its caller, so it is
        // delivered by hand here.
        shadowOf(search).receiveResult(pickerIntent, Activity.RESULT_OK, result);
        assertEquals("宁波市", text(search, R.id.tv_city));
        type(search, "西湖");
        // The tips contain places with this text in the first test, so an empty list shows that
        // the city limit applies.
        assertTrue("tips are limited to the chosen city", rows(search).isEmpty());
    }

    @Test
    public void storedCityLimitsTipsAndIsOfferedByThePicker() {
        // Stored before the screen opens, so the screen must read it on creation.
        SpUtils.putString(AppConstants.currentCityKey, "宁波市");
        SearchAddressActivity search = open(SearchAddressActivity.class, new Intent());
        assertEquals("宁波市", text(search, R.id.tv_city));
        type(search, "西湖");
        assertTrue("tips are limited to the stored city", rows(search).isEmpty());
        SearchForQucikAddressActivity quick = open(SearchForQucikAddressActivity.class, new Intent());
        // The quick-address screen must apply the same stored city: this text finds 杭州图书馆 in the
        // home-address test, but nothing here.
        type(quick, "图书馆");
        assertTrue(rows(quick).isEmpty());

        search.findViewById(R.id.tv_city).performClick();
        SearchCityActivity picker = follow(search, SearchCityActivity.class);
        // tv_location_cityname must hand back the stored city as the picker's result, under
        // cityNameKey.
        picker.findViewById(R.id.tv_location_cityname).performClick();
        assertTrue(picker.isFinishing());
        assertEquals("宁波市", shadowOf(picker).getResultIntent().getStringExtra(AppConstants.cityNameKey));
    }

    @Test
    public void homeAddressIsStoredShownAndDeleted() {
        UserAddressActivity user = open(UserAddressActivity.class, new Intent());
        // Time for the address fetch from the server before the visibility check.
        TestApp.run(1000);
        // A fresh user: no address, so the delete button is hidden.
        assertEquals(View.GONE, user.findViewById(R.id.tv_delete).getVisibility());

        user.findViewById(R.id.ll_address_home).performClick();
        SearchForQucikAddressActivity quick = follow(user, SearchForQucikAddressActivity.class);
        type(quick, "图书馆");
        pick(quick, "杭州图书馆");
        // Time for the update to reach the server and the settings screen to show the new home.
        TestApp.run(1500);
        assertEquals("杭州图书馆", text(user, R.id.tv_address_home));

        // Stored on the server: the search screen's home row and a new settings screen show it.
        SearchAddressActivity search = open(SearchAddressActivity.class, new Intent());
        TestApp.run(1000);
        assertEquals("杭州图书馆", text(search, R.id.tv_address_home));
        UserAddressActivity reopened = open(UserAddressActivity.class, new Intent());
        TestApp.run(1000);
        // A newly opened settings screen reads the address from the server, so the home row shows
        // it without any local step.
        assertEquals("杭州图书馆", text(reopened, R.id.tv_address_home));

        reopened.findViewById(R.id.tv_delete).performClick();
        // Deleting takes three steps: tv_delete, then tv_delete_home, then the positive button of
        // the dialog that click shows. getLatestDialog is the last dialog shown by any screen.
        reopened.findViewById(R.id.tv_delete_home).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.run(1500);
        // After the delete the server returns the unset home (setting 0, empty address), and the
        // row falls back to '去设置'.
        assertEquals("去设置", text(reopened, R.id.tv_address_home));
        assertEquals(View.GONE, reopened.findViewById(R.id.tv_delete).getVisibility());

        // Unset again on the server: the search screen's home row opens the home setter.
        SearchAddressActivity search2 = open(SearchAddressActivity.class, new Intent());
        TestApp.run(1000);
        search2.findViewById(R.id.ll_address_home).performClick();
        Intent next = shadowOf(search2).getNextStartedActivity();
        assertEquals(SearchForQucikAddressActivity.class.getName(), next.getComponent().getClassName());
        // The default 0 in getIntExtra means a missing extra fails this check.
        assertEquals(3, next.getIntExtra(AppConstants.searchTypeExtra, 0));
    }

    @Test
    public void searchPanelsCloseWithTheirButton() {
        MapActivity map = openMap();
        // Adds the search panel as a fragment inside the map screen; the run lets the fragment
        // transaction complete.
        map.addSearchFragment();
        TestApp.run(200);
        View close = map.findViewById(R.id.txt_close);
        assertNotNull(close);
        close.performClick();
        TestApp.run(200);
        // findViewById returning null shows that the panel's view left the map's view tree, not
        // just that it was hidden.
        assertNull(map.findViewById(R.id.txt_close));

        SearchActivity panel = open(SearchActivity.class, new Intent());
        // The same close button on the stand-alone SearchActivity must finish the whole screen.
        panel.findViewById(R.id.txt_close).performClick();
        assertTrue(panel.isFinishing());
    }
}
