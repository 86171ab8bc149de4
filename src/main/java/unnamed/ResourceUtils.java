/*
 * Static resource lookups that always go through AppContext.getContext(), so that context must be
 * set before any call.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Resource lookups through the application context.
 */
public class ResourceUtils {

    /** Without args the raw string is returned (callers may format it themselves). */
    public static String getString(int resId, Object... args) {
        // Null or empty args take the plain getString, so getString(id) returns the text with any
        // format specifiers left unfilled.
        if (args == null || args.length == 0) {
            return AppContext.getContext().getString(resId);
        }
        return AppContext.getContext().getString(resId, args);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContext.getContext(), resId);
    }

    public static float getDimension(int resId) {
        // The value comes back already converted to pixels for the current display.
        return AppContext.getContext().getResources().getDimension(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppContext.getContext(), resId);
    }
}
