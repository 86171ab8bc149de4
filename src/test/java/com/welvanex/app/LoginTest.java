/*
 * Exercises the SMS login screen against TestApp.SERVER. A code is requested, read back from the
 * server and typed in; the session then holds a token and a user, the result page shows and the
 * map is started. Local checks on the phone number and the code length stop a login before any
 * request or dialog, while a wrong code is refused by the server. A third test picks a server on
 * the URL selector and restores the static base URL afterwards. Each test starts from a cleared
 * session and stored phone.
 */
package com.welvanex.app;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvanex.accountlibrary.R;
import com.welvanex.accountlibrary.ui.activity.LoginActivity;
import com.welvanex.baselibrary.ui.activity.URLSelectorActivity;
import com.welvanex.maplibrary.ui.activity.MapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiUrls;
import unnamed.AppConstants;
import unnamed.ServerUrlProvider;
import unnamed.SpUtils;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login job against the backend stand-in, its refusals, and the server choice. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800000301";

    /**
     * This is set by open(), and the type and click helpers act on it, so open() must run first in
     * each test.
     */
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestApp.SERVER.baseUrl();
        // Token, session and stored phone are wiped so that no earlier login in this JVM leaves a
        // user behind. The refusal test relies on the stored phone staying empty.
        UserSession.getInstance().setToken("");
        UserSession.getInstance().clearSession();
        SpUtils.remove(AppConstants.phoneKey);
    }

    private void open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void logsInWithTheSmsCodeAndOpensTheMap() {
        open();
        type(R.id.et_login_phone, PHONE);
        click(R.id.tv_login_getcode);
        TestApp.run(1000);
        assertEquals(activity.getString(R.string.login_code_toast), ShadowToast.getTextOfLatestToast());

        // The code is read back from the server for this phone, so the test never depends on a
        // fixed code.
        type(R.id.et_login_code, TestApp.SERVER.lastCode(PHONE));
        click(R.id.btn_login_login);
        // The progress dialog is already showing on the click itself, before any reply is run.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestApp.run(2000);

        UserSession session = UserSession.getInstance();
        assertTrue(session.isLoggedIn());
        assertFalse(session.getToken().isEmpty());
        String token = session.getToken();
        // Reloading the session from storage and getting the same token shows that the login was
        // persisted, not only held in memory.
        session.restoreSession();
        assertEquals(token, session.getToken());
        assertEquals(PHONE, session.getUserInfo().getPhone());
        assertTrue(pageText().contains(activity.getString(R.string.login_taost_success)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        // The next intent is resolved through the package manager instead of read from
        // getComponent(), so the check also holds for an implicit intent.
        ResolveInfo target = activity.getPackageManager().resolveActivity(next, 0);
        assertEquals(MapActivity.class.getName(), target.activityInfo.name);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badPhoneShortCodeAndWrongCodeAreRefused() {
        open();
        type(R.id.et_login_phone, "12345678901");
        type(R.id.et_login_code, "1234");
        click(R.id.btn_login_login);
        assertEquals(activity.getString(R.string.login_phone_toast), ShadowToast.getTextOfLatestToast());
        // There is no dialog at all, because the bad phone number is rejected before any request
        // is sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", SpUtils.getString(AppConstants.phoneKey, ""));

        type(R.id.et_login_phone, PHONE);
        type(R.id.et_login_code, "12");
        click(R.id.btn_login_login);
        assertEquals(activity.getString(R.string.login_code_right_toast), ShadowToast.getTextOfLatestToast());

        click(R.id.tv_login_getcode);
        TestApp.run(1000);
        String code = TestApp.SERVER.lastCode(PHONE);
        // Any code other than the issued one will do: an issued 0000 gets 1111, and anything else
        // gets 0000.
        type(R.id.et_login_code, code.equals("0000") ? "1111" : "0000");
        click(R.id.btn_login_login);
        TestApp.run(1500);
        assertTrue(pageText().contains(activity.getString(R.string.login_taost_fail)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void serverChoiceChangesTheBaseUrl() {
        // QA stored, production picked: on leaving the screen the live base URL and the stored type change.
        String before = ApiUrls.baseUrl;
        SpUtils.putInt(URLSelectorActivity.URL_TYPE_KEY, ServerUrlProvider.TYPE_QA);
        ActivityController<URLSelectorActivity> selector = Robolectric.buildActivity(URLSelectorActivity.class).setup();
        try {
            ListView list = selector.get().findViewById(R.id.lv_type);
            // Row 0 is clicked, and the assertions below expect it to be the production entry.
            list.performItemClick(null, 0, 0);
            selector.destroy();
            assertEquals(ServerUrlProvider.TYPE_PRODUCTION, SpUtils.getInt(URLSelectorActivity.URL_TYPE_KEY, 0));
            assertEquals(ServerUrlProvider.getBaseUrl(ServerUrlProvider.TYPE_PRODUCTION), ApiUrls.baseUrl);
            // The QA type is expected to point at the test server's base URL.
            assertEquals(TestApp.SERVER.baseUrl(), ServerUrlProvider.getBaseUrl(ServerUrlProvider.TYPE_QA));
        } finally {
            // ApiUrls.baseUrl is static, so it is put back even when an assertion fails; otherwise
            // later tests in this JVM would keep the production URL.
            ApiUrls.baseUrl = before;
        }
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** The texts of the latest result page (a toast with a custom view). */
    private static String pageText() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast.getView());
        StringBuilder text = new StringBuilder();
        // Texts are joined with no separator, so a contains() check can match across two adjacent
        // views.
        collect(toast.getView(), text);
        return text.toString();
    }

    /**
     * Walks the view tree depth first and appends each TextView's text in child order.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
