package com.welvanex.app;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import backend.BackendServer;
import okhttp3.HttpUrl;
import unnamed.UserSession;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the start and the tests share: the backend stand-in, started once on a free port before the app's
 * Application is created (the app reads its address from bike.server.url), and running the main looper
 * while network replies arrive.
 */
public final class TestApp {

    /**
     * Class initialisation runs startBackend, so touching any member starts the server; a failure
     * surfaces as ExceptionInInitializerError.
     */
    public static final BackendServer SERVER = startBackend();

    private TestApp() {
    }

    private static BackendServer startBackend() {
        try {
            // Port 0 lets the system pick a free port. baseUrl reads the bound port, so it only
            // works after start.
            BackendServer server = new BackendServer(0);
            server.start();
            System.setProperty("bike.server.url", server.baseUrl());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for about {@code millis} of real time, so replies from other threads are handled. */
    public static void run(long millis) {
        // Each round idles the looper for 50 ms of its own time, then sleeps 50 ms of real time,
        // so run(300) makes about six rounds. At least one round always runs, even for 0.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the final idle is skipped.
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        // Handles anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a user in on the stand-in and hands the token to the app's session, as a finished log-in does. */
    public static String login(String phone, boolean depositPaid, boolean realNameVerified) {
        String token = SERVER.seedUser(phone, depositPaid, realNameVerified);
        // Only the session is set; nothing here goes through the app's log-in screens.
        UserSession.getInstance().setToken(token);
        UserSession.getInstance().setLoggedIn(true);
        return token;
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    public static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    /** The shown text view with this text on the activity's screen, or null. */
    public static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        // Depth-first from the decor view, so the first match wins. contentEquals compares the
        // whole text, so a partial match does not count, and a matching view that is not shown is
        // passed over.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The last nearby-bike request the app sent (its OkHttp log line). */
    public static HttpUrl lastNearbyQuery() {
        HttpUrl last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogInterceptor")) {
            // Only the last matching log line counts. If that message does not parse as a URL,
            // HttpUrl.parse gives null and the assertion below fails.
            if (item.msg.contains("nearbyBikeList")) last = HttpUrl.parse(item.msg);
        }
        assertNotNull("no nearby query", last);
        return last;
    }
}
