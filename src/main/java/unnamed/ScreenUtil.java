/*
 * Reads the screen metrics from the application context on every call and converts dp to px with
 * the context it is given.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion.
 */
public class ScreenUtil {

    private static DisplayMetrics metrics() {
        return AppContext.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 3 dp at density
        // 1.5 gives (int)(4.5 + 0.5) = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
