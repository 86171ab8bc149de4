/*
 * Drives the user centre screen with a bad session token and checks the shared failure path. A
 * request refused for its token shows the failure toast, clears the stored user, finishes the
 * screen and starts the login screen. Each case also posts one event-bus tag, and a nested
 * subscriber records these so their order can be compared after the loop.
 */
package com.welvanex.app;

import android.widget.TextView;

import com.welvanex.accountlibrary.R;
import com.welvanex.accountlibrary.bean.UserInfo;
import com.welvanex.accountlibrary.ui.activity.LoginActivity;
import com.welvanex.accountlibrary.ui.activity.UserCenterActivity;
import com.welvanex.baselibrary.common.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base screens and the network core: a refused reply, token-invalid and not-logged-in. */
@RunWith(RobolectricTestRunner.class)
public class BaseTest {

    private static final String PHONE = "13800000201";

    /** Records the tags posted on the app's event bus. */
    public static class Events {
        /**
         * Tags are kept in arrival order. The final assertion compares the whole list, so an extra
         * or repeated post fails the test.
         */
        final List<Integer> tags = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            tags.add(message.getTag());
        }
    }

    @Test
    public void tokenErrorsOfAnAccountScreenLeadToLogin() {
        TestApp.login(PHONE, false, false);
        // The user info is fetched and saved once, because each failing case below wipes it from
        // the session.
        UserSession.getInstance().fetchUserInfo(null);
        TestApp.run(1000);
        UserInfo info = UserSession.getInstance().getUserInfo();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // An unknown token (4001) posts 1004, a missing one (4002) posts 1001; both end on the login screen.
            for (String token : new String[] {"no-such-token", ""}) {
                // This is restored on every pass because the previous pass ended with
                // getUserInfo() returning null.
                UserSession.getInstance().setUserInfo(info);
                UserSession.getInstance().setToken(token);
                ActivityController<UserCenterActivity> screen = Robolectric.buildActivity(UserCenterActivity.class).setup();
                UserCenterActivity center = screen.get();
                // The nickname on screen shows that the restored info reached the view before the
                // deposit tap.
                assertEquals(info.getNickName(), ((TextView) center.findViewById(R.id.tv_nick)).getText().toString());

                center.findViewById(R.id.tv_deposit).performClick();
                TestApp.run(1500);
                assertEquals("请求失败，请稍候重试", ShadowToast.getTextOfLatestToast());
                assertTrue(center.isFinishing());
                assertNull(UserSession.getInstance().getUserInfo());
                assertEquals(LoginActivity.class.getName(),
                        shadowOf(center).getNextStartedActivity().getComponent().getClassName());
                // The screen is destroyed before the next pass, so only one user centre is alive
                // at a time.
                screen.destroy();
            }
        } finally {
            // The subscriber is unregistered in finally so that a failed assertion does not leave
            // it on the process-wide default bus for later tests.
            EventBus.getDefault().unregister(events);
        }
        assertEquals(Arrays.asList(1004, 1001), events.tags);
    }
}
