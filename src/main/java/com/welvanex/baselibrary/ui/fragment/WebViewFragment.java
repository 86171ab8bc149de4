/*
 * Shows a web page in a fragment through a WebView with a JavaScript bridge, given a toolbar title
 * and a URL. The factory methods put the title, URL and an optional navigation flag into the
 * arguments bundle. handleArguments reads them back into fields, and initViews then sets up the
 * WebView, installs the page and chrome clients, loads the URL and registers the bridge handlers.
 * The webView field is shared by every bridge method and is set to null in onDestroyView, after
 * which callHandler and registerHandler do nothing. tel: links open a dial dialog, and downloads
 * are passed to another app through a view intent.
 */
package com.welvanex.baselibrary.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.base.BaseFragment;
import com.welvanex.jsbridgelibrary.WVJBWebView;

import unnamed.AppConstants;
import unnamed.BaseWebViewClient;
import unnamed.CallPhoneDialogListener;
import unnamed.DialogUtils;
import unnamed.Logger;
import unnamed.NoOpDialogListener;
import unnamed.RequestParams;
import unnamed.WebDataHandler;
import unnamed.WebPushViewHandler;
import unnamed.WebTitleChromeClient;
import unnamed.WebTitleHandler;

public class WebViewFragment extends BaseFragment {

    private String url;
    private String title;
    private boolean showNavi = false;
    private static final String TITLE_KEY = "title";
    private static final String URL_KEY = "url";
    private static final String SHOW_NAVI_KEY = "is_show_navi";
    private ValueCallback<Uri> uploadMessage; //Android 5.0 以前使用的回调函数
    private ValueCallback<Uri[]> filePathCallback; //Android 5.0 以后使用的回调函数

    private static final int REQUEST_CODE_PICK_FILE = 2;
    private static final int REQUEST_CODE_PICK_IMAGE = 3;

    /**
     * Set only in initViews and cleared in onDestroyView, so it is null before the view exists and
     * after it is torn down.
     */
    private WVJBWebView webView;

    /**
     * Leaves out SHOW_NAVI_KEY, so handleArguments never calls setNavButtonVisible and the
     * navigation button keeps whatever state the base fragment gives it.
     */
    public static WebViewFragment newInstance(String title, String url) {
        Bundle bundle = new Bundle();
        WebViewFragment webViewFragment = new WebViewFragment();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(URL_KEY, url);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    /**
     * The flag goes into the bundle under SHOW_NAVI_KEY, and handleArguments passes it to
     * setNavButtonVisible.
     */
    public static WebViewFragment newInstance(String title, String url, boolean isShowNavi) {
        Bundle bundle = new Bundle();
        WebViewFragment webViewFragment = new WebViewFragment();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(URL_KEY, url);
        bundle.putBoolean(SHOW_NAVI_KEY, isShowNavi);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void initViews(View rootView) {
        // If the layout has no view with this id, the method returns before any setup, and later
        // bridge calls are ignored.
        webView = (WVJBWebView) rootView.findViewById(R.id.webview);
        if (webView == null) {
            return;
        }
        // Needs url to be set already; if it is null or empty, the WebView stays unconfigured and
        // nothing is loaded.
        if (url == null || url.length() <= 0) {
            return;
        }
        // Any Throwable thrown during setup is only printed, so a failure partway through leaves a
        // partly configured WebView and no handlers registered.
        try {
            WebSettings settings = webView.getSettings();
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setSaveFormData(false);
            settings.setJavaScriptEnabled(true);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setSupportZoom(false);

            webView.getSettings().setDomStorageEnabled(true); //开启dom元素存储
            webView.getSettings().setDatabaseEnabled(false); //关闭数据库存储
            webView.getSettings().setAllowFileAccess(true); //允许程序访问文件系统
            // The app-cache setters are gone from Android 13 (API 33) on, where calling them throws.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
                String appCacheDir = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
                webView.getSettings().setAppCachePath(appCacheDir); //设置缓存路径
                webView.getSettings().setAppCacheEnabled(false); //关闭缓存
            }
            // Takes the User-Agent entry from the map returned by RequestParams.headers(); if the
            // map has no such key, get returns null.
            webView.getSettings().setUserAgentString(RequestParams.headers().get("User-Agent"));
            // History, cache (the true argument also removes disk files) and stored SSL decisions
            // are cleared, so each new fragment starts without state left by earlier pages.
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearSslPreferences();
            // This client turns tel: links into a dial dialog instead of loading them.
            webView.setWebViewClient(new WebViewClientImpl(webView));

            WebTitleChromeClient webChromeClient = new WebTitleChromeClient(this);
            //设置标题等信息
            webView.setWebChromeClient(webChromeClient);
            webView.requestFocus();
            webView.setDownloadListener(new FileDownloadListener());
            webView.getSettings().setJavaScriptEnabled(true);

            webView.loadUrl(url);
            setToolbarTitle(title);

            // Older WebViews expose this bridge object to JavaScript; remove it there
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            // Remote debugging is turned on only in debug mode on API 19 or later; this static
            // setting applies to every WebView in the process.
            if (AppConstants.debugMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WVJBWebView.setWebContentsDebuggingEnabled(true);
            }
            // These go through registerHandler, which checks webView for null;
            // pushViewWithUrlAndTitle is registered separately by registerPushViewHandler.
            registerHandler("pushTitle", new WebTitleHandler(this));
            registerHandler("callPhone", new WebDataHandler(this));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void initParams() {

    }

    @Override
    public void handleArguments(Bundle bundle) {
        // The title is read unconditionally, so a missing key gives a null toolbar title.
        title = bundle.getString(TITLE_KEY);
        // The URL is replaced only when the key is present; otherwise any earlier value is kept.
        if (bundle.containsKey(URL_KEY)) {
            url = bundle.getString(URL_KEY);
        }
        if (bundle.containsKey(SHOW_NAVI_KEY)) {
            setNavButtonVisible(bundle.getBoolean(SHOW_NAVI_KEY));
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Unlike registerHandler, this calls webView directly, so it needs initViews to have run and
     * onDestroyView not to have run yet.
     */
    public void registerPushViewHandler() {
        webView.registerHandler("pushViewWithUrlAndTitle", new WebPushViewHandler(this));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed and the field set to null before the base class tears down the
        // view, so bridge calls made after this are silently dropped.
        if (webView != null) {
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    class WebViewClientImpl extends BaseWebViewClient {

        public WebViewClientImpl(WVJBWebView webView) {
            super(webView);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from trying to load the tel: URL; every other
            // scheme is handled by the base client.
            if (url.startsWith("tel:")) {
                showCallDialog(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * The whole URL is shown as the dialog message, e.g. "tel:4001234567" appears with its prefix,
     * and the same string is passed to CallPhoneDialogListener for dialing.
     */
    private void showCallDialog(String phoneNum) {
        DialogUtils.showAlertDialog("客服热线", phoneNum, "取消", "拨号",
                new NoOpDialogListener(this), new CallPhoneDialogListener(this, phoneNum));
    }

    /**
     * Does nothing if the view is missing or destroyed, so the response callback is never called
     * in that case.
     */
    public void callHandler(String handlerName, String data, WVJBWebView.WVJBResponseCallback responseCallback) {
        if (webView != null) {
            webView.callHandler(handlerName, data, responseCallback);
        }
    }

    public void registerHandler(String handlerName, WVJBWebView.WVJBHandler handler) {
        if (webView != null) {
            webView.registerHandler(handlerName, handler);
        }
    }

    /**
     * Starts no download itself; it logs the request details and asks the system to open the URL.
     */
    class FileDownloadListener implements DownloadListener {

        private FileDownloadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            Logger.log("tag", "url=" + url);
            Logger.log("tag", "userAgent=" + userAgent);
            Logger.log("tag", "contentDisposition=" + contentDisposition);
            Logger.log("tag", "mimetype=" + mimetype);
            Logger.log("tag", "contentLength=" + contentLength);
            // An ACTION_VIEW intent on the download URL lets another app, such as a browser,
            // handle the file; if no app can handle it, the exception is printed and the download
            // is dropped.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
