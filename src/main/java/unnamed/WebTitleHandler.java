/*
 * Sets the fragment's toolbar title from the page's bridge data, using an empty title when the
 * data is null, then completes the call with a null reply.
 */
package unnamed;

import com.welvanex.baselibrary.ui.fragment.WebViewFragment;
import com.welvanex.jsbridgelibrary.WVJBWebView;

/**
 * "pushTitle": the page sets the toolbar title.
 */
public class WebTitleHandler implements WVJBWebView.WVJBHandler {

    final WebViewFragment fragment;

    public WebTitleHandler(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
        fragment.setToolbarTitle(data == null ? "" : String.valueOf(data));
        callback.callback(null);
    }
}
