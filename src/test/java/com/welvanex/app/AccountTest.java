/*
 * Exercises the account screens under Robolectric against the test backend at TestApp.SERVER. Each
 * test logs a phone number in and loads its user into UserSession, then builds activities
 * directly, clicks views, and lets the main looper run for some milliseconds with TestApp.run so
 * replies arrive before the asserts. A screen opened by another is built from the intent that
 * shadowOf recorded, so it gets exactly what the previous screen sent. Helpers read a
 * SettingLayout subtitle, tap a dialog's positive button and search a view tree for visible text.
 */
package com.welvanex.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvanex.accountlibrary.R;
import com.welvanex.accountlibrary.bean.UserInfo;
import com.welvanex.accountlibrary.ui.activity.AboutUsActivity;
import com.welvanex.accountlibrary.ui.activity.LoginActivity;
import com.welvanex.accountlibrary.ui.activity.SetNickActivity;
import com.welvanex.accountlibrary.ui.activity.SettingActivity;
import com.welvanex.accountlibrary.ui.activity.UserCenterActivity;
import com.welvanex.accountlibrary.ui.activity.UserInfoActivity;
import com.welvanex.accountlibrary.ui.activity.UserMessageListActivity;
import com.welvanex.baselibrary.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.UserSession;

import static com.welvanex.app.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account screens (jobs 30, 32-35, 37-39) against the backend stand-in: user centre, nickname, gender,
 * cache, log out, and the small screens opened from them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The user most tests log in as; its last four digits appear in the nickname the user-centre
     * test expects.
     */
    private static final String PHONE = "13900000505";
    /** Only the nickname test renames its user. */
    private static final String RENAMED_PHONE = "13900001505";

    /** Logs in on the stand-in and loads the user into the session the way the log-in screen does. */
    private static void logIn(String phone) {
        TestApp.login(phone, true, true);
        // A null subscriber is passed because the test reads the result from the session
        // afterwards.
        UserSession.getInstance().fetchUserInfo(null);
        // 1500 ms lets the user-info reply arrive before the check.
        TestApp.run(1500);
        assertNotNull("user info from the server", UserSession.getInstance().getUserInfo());
    }

    @Test
    public void userCentreShowsNickNameFromServer() {
        logIn(PHONE);
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The expected nickname carries PHONE's last four digits.
        assertEquals("骑友0505", text(centre, R.id.tv_nick));
    }

    @Test
    public void nicknameChangeReachesServerAndShowsOnProfile() {
        logIn(RENAMED_PHONE);
        UserInfoActivity profile = openProfile();
        profile.findViewById(R.id.ll_nick).performClick();
        // The profile starts SetNickActivity for a result. The same recorded intent builds that
        // screen and is matched later in receiveResult.
        Intent request = shadowOf(profile).getNextStartedActivityForResult().intent;
        SetNickActivity setNick = Robolectric.buildActivity(SetNickActivity.class, request).setup().get();
        View sure = setNick.findViewById(R.id.tv_sure);
        // Empty text must disable the confirm button, and any text must enable it.
        setNick.nickEdit.setText("");
        assertFalse("confirm needs text", sure.isEnabled());
        setNick.nickEdit.setText("风一样的骑手");
        assertTrue(sure.isEnabled());
        sure.performClick();
        // 2000 ms covers the rename request and the refresh of the session user.
        TestApp.run(2000);

        assertTrue(setNick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setNick).getResultCode());
        // Activities built separately are not linked, so the result is handed back to the profile
        // by hand.
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, shadowOf(setNick).getResultIntent());
        assertEquals("风一样的骑手", subTitle(profile, R.id.ll_nick));
        assertEquals("session refreshed from the server", "风一样的骑手",
                UserSession.getInstance().getUserInfo().getNickName());
    }

    @Test
    public void headRowOffersCameraAndGallery() {
        logIn(PHONE);
        UserInfoActivity profile = openProfile();
        profile.findViewById(R.id.ll_set_head).performClick();
        // 100 ms lets the photo-source chooser appear; TestApp.find then locates its rows by their
        // text.
        TestApp.run(100);
        assertNotNull(TestApp.find(profile, "拍照"));
        TestApp.find(profile, "从手机相册选择").performClick();
        // Choosing the gallery row must start an ACTION_PICK request for a result.
        assertEquals(Intent.ACTION_PICK, shadowOf(profile).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void genderPickReachesServer() {
        logIn(PHONE);
        // Starting from sex 0 makes one wheel step visible: 0 becomes 1, the second entry.
        assertEquals(0, UserSession.getInstance().getUserInfo().getSex());
        UserInfoActivity profile = openProfile();
        profile.findViewById(R.id.ll_sex).performClick();
        TestApp.run(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WheelView wheel = dialog.findViewById(R.id.wv_sex);
        // A full DPAD_DOWN press, down then up, moves the wheel by one entry.
        wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        // 500 ms lets the scroll settle before its final frame is computed.
        TestApp.run(500);
        wheel.computeScroll(); // the frame that draws the finished scroll (no drawing here)
        dialog.findViewById(R.id.tv_sure).performClick();
        // 2000 ms covers the server update and the session refresh after confirming.
        TestApp.run(2000);

        assertFalse(dialog.isShowing());
        assertEquals("女", subTitle(profile, R.id.ll_sex));
        assertEquals("session refreshed from the server", 1, UserSession.getInstance().getUserInfo().getSex());
    }

    @Test
    public void settingsClearsCacheAndShowsNewSize() throws Exception {
        logIn(PHONE);
        // The file sits in a subfolder of the cache dir, so clearing has to remove a directory
        // tree, not just top-level files.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/cached.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 20000 bytes make the size before clearing differ from the zero size asserted after.
            out.write(new byte[20000]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String before = subTitle(settings, R.id.ll_clear);
        settings.findViewById(R.id.ll_clear).performClick();
        // Clearing asks for confirmation in an AlertDialog first, and so does logging out below.
        confirm();
        TestApp.run(200);

        assertFalse(cached.exists());
        // The row must show exactly what formatFileSize gives for 0 bytes; the next check proves
        // the row text changed.
        assertEquals(android.text.format.Formatter.formatFileSize(settings, 0), subTitle(settings, R.id.ll_clear));
        assertFalse(before.equals(subTitle(settings, R.id.ll_clear)));
    }

    @Test
    public void logoutOpensLoginWithEmptySession() {
        logIn(PHONE);
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        centre.findViewById(R.id.iv_setting).performClick();
        // Settings opens from the centre's recorded intent, so the centre still exists and can be
        // checked for finishing.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        confirm();
        TestApp.run(2000);

        assertEquals(settings.getString(R.string.account_exit_login_sucess), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        // Logging out from settings must also finish the user centre underneath.
        assertTrue("every open account screen finishes", centre.isFinishing());
        // The log-in screen must be started from the centre.
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The session must hold no user and report that no one is logged in.
        assertNull(UserSession.getInstance().getUserInfo());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void inviteAboutAndMessageScreensOpen() {
        logIn(PHONE);
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        centre.findViewById(R.id.tv_invite).performClick();
        // The popup is found through the application's shadow as the latest popup window shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("share popup", popup.isShowing());
        // Tapping the share target must close the popup and show a toast with the expected prefix.
        popup.getContentView().findViewById(R.id.tv_share_wechat).performClick();
        TestApp.run(100);
        assertFalse(popup.isShowing());
        assertTrue("share reported not done", ShadowToast.getTextOfLatestToast().startsWith("分享未完成"));

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The about screen must show the manifest versionName after the prefix "V ".
        assertEquals("V " + versionName(), text(about, R.id.tv_version));

        UserMessageListActivity messages = Robolectric.buildActivity(UserMessageListActivity.class).setup().get();
        // With no messages, the list's loading view must show the empty text somewhere visible.
        assertTrue("empty view shown", shownText(messages.loadingView, messages.getString(R.string.ui_loading_empty)));
    }

    /** Taps the positive button of the alert dialog on screen. */
    private static void confirm() {
        // The cast needs the confirmation dialog to be a support AlertDialog; any other dialog
        // fails here with a ClassCastException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static UserInfoActivity openProfile() {
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        centre.findViewById(R.id.ll_head).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    private static String versionName() {
        try {
            String name = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
            assertNotNull("versionName in the manifest", name);
            return name;
        } catch (Exception e) {
            // Wraps any lookup failure, so the test fails with its cause instead of declaring a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** SettingLayout shows its subtitle in its first child. */
    private static String subTitle(Activity activity, int id) {
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(0)).getText().toString();
    }

    /**
     * True when the text is in a visible TextView anywhere under the view. The visibility check
     * comes first, so a hidden parent hides its whole subtree.
     */
    private static boolean shownText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shownText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
