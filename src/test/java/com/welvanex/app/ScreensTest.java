/*
 * Tests the screens outside the ride flow. A local HttpServer serves one small help page, so
 * WebViewActivity, AdActivity and HelpUtils get a real address. host, a HelpActivity built after
 * log-in, is the screen that every start method launches from, and started reads the intents it
 * queued. everyManifestActivityOpens collects intents from the screens' own start methods and then
 * builds every activity in the manifest, launcher first. The other tests act as the web engine by
 * calling the web view's clients by hand, answer the hotline permission request both ways, and
 * check the crop screen's PNG result.
 */
package com.welvanex.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.sun.net.httpserver.HttpServer;
import com.welvanex.accountlibrary.bean.UserInfo;
import com.welvanex.accountlibrary.ui.activity.*;
import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.common.bean.*;
import com.welvanex.baselibrary.ui.activity.*;
import com.welvanex.baselibrary.view.DesignToolbar;
import com.welvanex.maplibrary.bean.*;
import com.welvanex.maplibrary.ui.activity.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppConstants;
import unnamed.HelpUtils;
import unnamed.UserSession;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages, help, ad and crop screens, HelpUtils, and every screen of the manifest opening. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The page's title is what the web test expects in the toolbar, and its tel link is what it
     * later feeds to shouldOverrideUrlLoading.
     */
    private static final String PAGE = "<html><head><title>骑行帮助</title></head>"
            + "<body><a href=\"tel:4001234567\">客服</a></body></html>";

    private HttpServer web;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        TestApp.login("13900000010", true, true);
        // Port 0 lets the system choose a free port. pageUrl reads the chosen port back from the
        // server's address.
        web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/help", exchange -> {
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // The length is the UTF-8 byte count, not the character count, because the Chinese
            // title takes several bytes per character.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        web.start();
        // host is built after login, so screens started from it see a logged-in user.
        host = Robolectric.buildActivity(HelpActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // stop(0) shuts the server down without waiting for open exchanges.
        web.stop(0);
    }

    private String pageUrl() {
        return "http://127.0.0.1:" + web.getAddress().getPort() + "/help";
    }

    /** The intent a screen's own start method makes, as started from the host screen. */
    private Intent started() {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void everyManifestActivityOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fetching the user info and granting location first lets screens that read the user or
        // the position open without stopping at a permission request.
        UserSession.getInstance().fetchUserInfo(null); // as a finished log-in does
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestApp.run(300);
        Map<String, Intent> intents = new HashMap<>();
        NaviLatLng from = new NaviLatLng(39.908, 116.397);
        NaviLatLng to = new NaviLatLng(39.915, 116.404);
        // A mutable list, in case the screen changes the list it is handed.
        List<Mobile> bikes = new ArrayList<>(Arrays.asList(new Mobile()));
        AdActivity.start(host, new AdBean(null, null));
        LoginActivity.start(host, 0);
        DepositActivity.start(host, new DepositStateBean());
        UserDepositActivity.start(host, new DepositStateBean());
        UserInfoActivity.start(host, new UserInfo());
        SearchAddressActivity.start(host, 1);
        SearchForQucikAddressActivity.start(host, 1);
        BikeDetailListActivity.start(host, bikes, 0);
        OpenBikeResureActivity.start(host, new OpenBikeBean());
        OrderDetailActivity.start(host, new RouteFinishBean());
        OrderPayActivity.start(host, new RouteFinishBean());
        OrderResultActivity.start(host, "NO-SUCH-ORDER");
        PauseParkActivity.startWithOrder(host, new OrderStateBean());
        RideOverActivity.startWithRoute(host, new RouteDetailBean());
        RideRouteNaviActivity.startRide(host, from, to, "B1", "NO-SUCH-ORDER");
        WalkRouteNaviActivity.startWalk(host, from, to, new Mobile());
        WebViewActivity.start(host, "帮助", pageUrl());
        // Empties host's queue of started intents. If two start methods open the same class, the
        // later intent wins.
        for (Intent i = started(); i != null; i = started()) {
            intents.put(i.getComponent().getClassName(), i);
        }
        // The crop screen is given an explicit intent carrying a real image path, since it needs a
        // file to open.
        Intent crop = new Intent(app, CropImageActivity.class).putExtra("from", pngFile().getPath());
        intents.put(CropImageActivity.class.getName(), crop);

        ActivityInfo[] screens = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Guards against the manifest query returning too few activities, which would let the loop
        // pass having opened almost nothing.
        assertTrue(screens.length >= 36);
        // The launcher first, as the app runs: the map stores the current location other screens read.
        String launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName();
        // The comparator sorts false before true, so the launcher comes first. Arrays.sort on
        // objects is stable, so the other screens keep their manifest order.
        Arrays.sort(screens, (a, b) -> Boolean.compare(!a.name.equals(launcher), !b.name.equals(launcher)));
        for (ActivityInfo screen : screens) {
            Class<? extends Activity> type = Class.forName(screen.name).asSubclass(Activity.class);
            // Screens without an intent from a start method get a bare explicit intent.
            Intent intent = intents.containsKey(screen.name) ? intents.get(screen.name) : new Intent(app, type);
            try {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                // The launcher gets 1.5 s to find and store the location that later screens read;
                // the others need only 100 ms of queued work.
                TestApp.run(screen.name.equals(launcher) ? 1500 : 100);
                assertNotNull(controller.get().getWindow().getDecorView());
                controller.pause().stop().destroy();
            } catch (Throwable e) {
                // The failure is wrapped so the report names the screen that could not open.
                throw new AssertionError(screen.name + " does not open", e);
            }
        }
    }

    @Test
    public void helpUtilsOpensSchemeScreenAndWebPageWhoseTitleReachesToolbar() throws Exception {
        HelpUtils.openUrl(AppConstants.orderListScheme);
        Intent scheme = started();
        // The scheme link is implicit, so the test resolves it through the package manager to
        // check it reaches OrderListActivity.
        assertEquals(OrderListActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(scheme, 0).activityInfo.name);

        HelpUtils.openUrl(pageUrl());
        Intent page = started();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(pageUrl(), shadow.getLastLoadedUrl());

        // Play the engine's part: fetch what was loaded, report its title, finish the page.
        String html = fetch(shadow.getLastLoadedUrl());
        // The greedy pattern takes everything between the first title tag and the last closing
        // tag. PAGE has a single title, so that is its text.
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(html);
        assertTrue(title.find());
        // Robolectric's WebView loads nothing, so the test fetches the page itself and passes its
        // title to the chrome client as the engine would.
        shadow.getWebChromeClient().onReceivedTitle(webView, title.group(1));
        DesignToolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("骑行帮助", titleOf(toolbar));

        // Once the page has loaded the bridge is injected; the page pushes a title through it.
        shadow.getWebViewClient().onPageFinished(webView, pageUrl());
        // onPageFinished must evaluate the bridge script, which is checked by its name appearing
        // in the evaluated code.
        assertTrue(shadow.getLastEvaluatedJavascript().contains("WebViewJavascriptBridge"));
        Object bridge = shadow.getJavascriptInterface("WVJBInterface");
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        // setAccessible lets reflection call send even if the bridge's class is not public.
        send.setAccessible(true);
        // The data is a JSON string, so it keeps its quotes. js_1 is the callback id that the
        // bridge's answer must echo.
        send.invoke(bridge, "pushTitle", "\"用车指南\"", "js_1");
        TestApp.run(100);
        assertEquals("用车指南", titleOf(toolbar));
        assertTrue(shadow.getLastEvaluatedJavascript().contains("_handleResponse(\"js_1\""));

        // A tel: link opens the hotline dialog; its dial button opens the dialer.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:4001234567"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("tel:4001234567", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dial intent is started from the main looper, so it is run before the started intent
        // is read.
        ShadowLooper.idleMainLooper();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void helpHotlineDialsWhenAllowedAndToastsWhenDenied() {
        Application app = RuntimeEnvironment.getApplication();
        host.findViewById(R.id.btn_help_contact).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The help screen's hotline number, which the dialog shows and which the call intent below
        // must carry.
        assertEquals("123", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.run(100);
        // The request code is read back so the permission answer can be delivered exactly as the
        // system would.
        int request = shadowOf(host).getLastRequestedPermission().requestCode;
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(host).getLastRequestedPermission().requestedPermissions);
        host.onRequestPermissionsResult(request, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        TestApp.run(100);
        assertEquals(app.getString(R.string.app_permission_callphone_not_agreen), ShadowToast.getTextOfLatestToast());
        // Robolectric records the permission prompt as a started activity. The empty queue after
        // it shows that no call intent was started on denial.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(host).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(host).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        host.findViewById(R.id.btn_help_contact).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the permission already granted, the call is started from the looper and not after a
        // request.
        ShadowLooper.idleMainLooper();
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:123", call.getDataString());
    }

    @Test
    public void adTapOpensItsUrlAndCloseFinishes() {
        AdActivity.start(host, new AdBean(pageUrl() + ".png", pageUrl()));
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, started()).setup().get();
        View image = ad.findViewById(R.id.iv_ad);
        int screenWidth = ad.getResources().getDisplayMetrics().widthPixels;
        // The ad image is sized to two thirds of the screen width, with integer division.
        assertEquals(screenWidth * 2 / 3, image.getLayoutParams().width);
        image.performClick();
        Intent page = shadowOf(ad).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(pageUrl(), page.getStringExtra("url"));
        ad.findViewById(R.id.iv_close).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void cropConfirmReturnsPngBytes() throws Exception {
        Intent intent = new Intent(host, CropImageActivity.class)
                .putExtra("from", pngFile().getPath()).putExtra("outputX", 120);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        TestApp.run(100);
        DesignToolbar toolbar = crop.findViewById(R.id.toolbar);
        // The first toolbar menu item is the confirm action that crops and returns the result.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        byte[] png = shadowOf(crop).getResultIntent().getByteArrayExtra("data");
        // The first four bytes of any PNG file, checked so the result is known to be PNG and not
        // another encoding.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        Bitmap clipped = BitmapFactory.decodeByteArray(png, 0, png.length);
        // outputX 120 gives a square output, so the 200x150 source is clipped on both sides.
        assertEquals(120, clipped.getWidth());
        assertEquals(120, clipped.getHeight());
    }

    private static String titleOf(DesignToolbar toolbar) {
        // Returns the first TextView among the toolbar's direct children, or null if there is
        // none.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // readAllBytes reads the whole response; the stream is closed even if reading fails.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A 200x150 one-colour PNG file, as a gallery or camera would hand over. */
    private static File pngFile() throws Exception {
        // Not square, so cropping has to clip and cannot just pass the image through.
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // A real file is written because the crop screen reads its source from a path.
        File file = File.createTempFile("crop", ".png");
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }
}
