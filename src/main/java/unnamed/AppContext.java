/*
 * Static holder for the Application and a weak reference to the resumed activity, giving code
 * without its own Context a way to reach one. get prefers the activity and falls back to the
 * application when none is resumed or the activity has been collected.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Process-wide access to the Application (set by BaseApplication) and to the resumed activity
 * (set by BaseActivity.onResume / cleared in onPause).
 */
public class AppContext {
    private static Application application;
    /**
     * Starts as an empty reference, so get() never dereferences a null WeakReference before any
     * activity has resumed.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static void init(Application app) {
        application = app;
    }

    /** The application context. */
    public static Context getContext() {
        return application;
    }

    /** The resumed activity when there is one (usable for dialogs), else the application. */
    public static Context get() {
        Activity activity = currentActivity.get();
        return activity != null ? activity : application;
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static void setCurrentActivity(Activity activity) {
        // Makes a new weak reference each time; passing null clears it, and the weak hold lets a
        // finished activity be garbage collected.
        currentActivity = new WeakReference<>(activity);
    }
}
