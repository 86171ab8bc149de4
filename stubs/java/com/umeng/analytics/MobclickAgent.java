package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK (com.umeng.umsdk:analytics MobclickAgent): page
 * statistics are not sent anywhere; resumes and pauses are only counted and logged.
 */
public class MobclickAgent {
    private static int resumed;
    private static int paused;

    public static void onResume(Context context) {
        resumed++;
        Log.d("MobclickAgent", "onResume " + context.getClass().getSimpleName() + " #" + resumed);
    }

    public static void onPause(Context context) {
        paused++;
        Log.d("MobclickAgent", "onPause " + context.getClass().getSimpleName() + " #" + paused);
    }
}
