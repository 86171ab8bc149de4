/*
 * Routes an address to the right screen. Web addresses open WebViewActivity with a title; anything
 * else becomes an ACTION_VIEW intent limited to this app's package. Both paths start from the
 * context AppContext.get returns, and add FLAG_ACTIVITY_NEW_TASK when that context is not an
 * activity, because Android requires a new task when a non-activity context starts an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.ui.activity.WebViewActivity;

/**
 * Opens an address from anywhere: http(s) pages in WebViewActivity, app links such as
 * "bike://map/main" through the activity of this app that declares them.
 */
public class HelpUtils {

    public static void openUrl(String address) {
        if (address == null || address.length() == 0) {
            return;
        }
        if (address.startsWith("http://") || address.startsWith("https://")) {
            // Plain links get an empty title.
            openPage("", address);
        } else {
            openScheme(address);
        }
    }

    /** The customer-service / help page, titled as such. */
    public static void openHelpPage(String url) {
        openPage(AppContext.getContext().getString(R.string.core_help_title), url);
    }

    /** Starts the app's own activity registered for the link (ACTION_VIEW). */
    public static void openScheme(String scheme) {
        Context context = AppContext.get();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        // Restricting the package keeps other apps from answering the link; if no activity here
        // declares it, startActivity throws ActivityNotFoundException.
        intent.setPackage(context.getPackageName());
        start(context, intent);
    }

    private static void openPage(String title, String url) {
        Context context = AppContext.get();
        // From an activity, WebViewActivity's own start helper is used; otherwise the intent is
        // built here with title and url extras, so that start can add the new-task flag.
        if (context instanceof Activity) {
            WebViewActivity.start(context, title, url);
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            start(context, intent);
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
