/*
 * Copies each title the WebView reports for its page into the owning WebViewFragment's toolbar,
 * after the default WebChromeClient handling.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welvanex.baselibrary.ui.fragment.WebViewFragment;

/**
 * Shows the title of the loaded page in the fragment's toolbar.
 */
public class WebTitleChromeClient extends WebChromeClient {

    final WebViewFragment fragment;

    public WebTitleChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        fragment.setToolbarTitle(title);
    }
}
