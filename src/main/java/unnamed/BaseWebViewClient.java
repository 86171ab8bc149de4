/*
 * Keeps the WVJBWebView it serves so that it can call injectBridge on it after each load.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvanex.jsbridgelibrary.WVJBWebView;

/**
 * WebViewClient of a WVJBWebView: installs the page side of the JavaScript bridge once each page
 * has loaded.
 */
public class BaseWebViewClient extends WebViewClient {

    protected final WVJBWebView webView;

    public BaseWebViewClient(WVJBWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The superclass runs first, then the bridge is injected again on every finished page,
        // because a newly loaded page does not keep scripts added to the previous one.
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
