/*
 * Thin wrappers over android.util.Log. Debug lines use a fixed tag unless one is passed, and
 * exceptions are logged at error level with their stack trace.
 */
package unnamed;

import android.util.Log;

/**
 * Logcat helpers.
 */
public class Logger {
    private static final String TAG = "bike";

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /** Logs the arguments joined by spaces. */
    public static void log(String tag, Object... args) {
        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            // A null argument appears as the text "null", as StringBuilder.append(Object) writes
            // it.
            builder.append(arg);
        }
        Log.d(tag, builder.toString());
    }

    public static void logException(Exception e) {
        Log.e(TAG, e.toString(), e);
    }
}
