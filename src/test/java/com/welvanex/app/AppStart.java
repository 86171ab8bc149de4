/*
 * Launches the app under Robolectric the way the launcher would and records what the first screen
 * shows. The launch intent comes from the package manager, so the activity started is whichever
 * one the manifest marks as launcher. Location permissions are granted first and the looper runs
 * for 5000 ms. Then every visible non-empty text is printed depth-first, and the decor view is
 * drawn into a PNG.
 */
package com.welvanex.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;


/**
 * The app's start on its host: starts the backend stand-in, points the app at it, launches the manifest's
 * launcher activity as Android would, runs the main looper for a few seconds, then prints the texts on the
 * screen and saves a screenshot to target/app-start.png. Run with {@code mvn -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * The NATIVE graphics mode on the class is what lets root.draw produce real pixels for the
     * screenshot.
     */
    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + TestApp.SERVER.baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass fails at once with ClassCastException if the launcher entry is not an
        // Activity.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // the device's user has let the app locate them (the host never answers a permission prompt)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // screen is laid out before the looper runs.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        TestApp.run(5000);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + cls.getName());
        printTexts(root);
        // Math.max keeps both sizes at least 1, because createBitmap rejects a zero width or
        // height, for example when the decor view was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        File out = new File("target/app-start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
