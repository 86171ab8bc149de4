/*
 * Shows short toasts from any thread, because every display goes through runOnMain: it runs at
 * once on the main thread and otherwise posts to a Handler on the main looper. show takes text or
 * a string id and drops empty text. showWithTitle and showPage build a centred toast whose view is
 * made in code: a rounded, translucent black panel with an icon above a white caption, sized in dp
 * and converted with the display density.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts on the application context, plus the result page: a centred toast with a large icon
 * (e.g. ic_big_correct / ic_big_wrong) over a short text. Safe to call from any thread.
 */
public class ToastUtils {
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whatever thread calls in.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final String message) {
        // Null or empty text shows nothing, so callers can pass a message that may be missing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(int stringId) {
        show(AppContext.getContext().getString(stringId));
    }

    /**
     * Result page with the given text and icon drawable id.
     */
    public static void showWithTitle(String text, int iconId) {
        showResult(AppContext.get(), text, iconId);
    }

    /**
     * Result page with a string resource id and an icon drawable id.
     */
    public static void showPage(Activity activity, int stringId, int iconId) {
        // A null activity falls back to AppContext.get(); the text is always resolved through the
        // application context.
        showResult(activity != null ? activity : AppContext.get(), AppContext.getContext().getString(stringId), iconId);
    }

    private static void showResult(final Context context, final String text, final int iconId) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                float density = context.getResources().getDisplayMetrics().density;
                LinearLayout page = new LinearLayout(context);
                page.setOrientation(LinearLayout.VERTICAL);
                page.setGravity(Gravity.CENTER);
                // Converts dp to pixels. With density 2.0, the 24 dp padding becomes 48 px and the
                // 56 dp icon 112 px; the int cast drops fractions.
                int padding = (int) (24 * density);
                page.setPadding(padding, padding, padding, padding);
                page.setMinimumWidth((int) (140 * density));
                GradientDrawable background = new GradientDrawable();
                // Alpha 0xCC is 204 of 255, about 80 % opaque.
                background.setColor(Color.argb(0xCC, 0, 0, 0));
                background.setCornerRadius(8 * density);
                page.setBackground(background);

                ImageView icon = new ImageView(context);
                icon.setImageResource(iconId);
                int size = (int) (56 * density);
                page.addView(icon, new LinearLayout.LayoutParams(size, size));

                TextView message = new TextView(context);
                message.setText(text);
                message.setTextColor(Color.WHITE);
                message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                message.setGravity(Gravity.CENTER);
                message.setPadding(0, (int) (12 * density), 0, 0);
                page.addView(message);

                // The toast itself gets the application context, even when the views were built
                // with an activity.
                Toast toast = new Toast(context.getApplicationContext());
                toast.setView(page);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    private static void runOnMain(Runnable task) {
        // On the main thread the task runs inline, so toasts keep call order. From other threads
        // the post defers the task to a later pass of the main loop.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
