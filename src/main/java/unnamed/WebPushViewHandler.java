/*
 * Lets the web page open another address through HelpUtils.openUrl; the fragment passed in is not
 * kept.
 */
package unnamed;

import com.welvanex.baselibrary.ui.fragment.WebViewFragment;
import com.welvanex.jsbridgelibrary.WVJBWebView;

import org.json.JSONObject;

/**
 * "pushViewWithUrlAndTitle": the page opens another address ({url, title}, or the url alone)
 * through HelpUtils.
 */
public class WebPushViewHandler implements WVJBWebView.WVJBHandler {

    public WebPushViewHandler(WebViewFragment fragment) {
    }

    @Override
    public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
        // A JSONObject gives its "url" field, or "" when that field is absent, and the length
        // check then drops it. Any other data is used through String.valueOf.
        String url = data instanceof JSONObject ? ((JSONObject) data).optString("url") : String.valueOf(data);
        if (data != null && url.length() > 0) {
            HelpUtils.openUrl(url);
        }
        // The page's call always completes with a null reply, whether or not a URL was opened.
        callback.callback(null);
    }
}
