/*
 * Both directions follow one scheme. The caller stores its response callback under a fresh id and
 * sends the handler name, JSON data and id; the other side answers by calling back with that id.
 * Page calls enter through BridgeInterface.send and are answered through _handleResponse. Java
 * calls leave through callHandler into _handleMessage, and their answers return through
 * BridgeInterface.respond. All Java-side map access and script evaluation happen on the UI thread,
 * so callHandler and registerHandler must be called there too.
 */
package com.welvanex.jsbridgelibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a JavaScript bridge. The page calls Java handlers registered by name
 * (WebViewJavascriptBridge.callHandler(name, data, responseCallback)) and Java calls the page's
 * handlers through callHandler. The page script is injected when a page finishes loading
 * (BaseWebViewClient); pages may wait for it with window.WVJBCallbacks or the
 * WebViewJavascriptBridgeReady event. Data crosses as JSON.
 */
public class WVJBWebView extends WebView {

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    /**
     * Name under which BridgeInterface appears to page scripts; BRIDGE_JS calls WVJBInterface.send
     * and WVJBInterface.respond.
     */
    private static final String INTERFACE_NAME = "WVJBInterface";

    /**
     * The leading check makes a repeated injection do nothing, so handlers the page has already
     * registered survive later injectBridge calls for the same page. A page callback id is "js_"
     * plus a counter; an empty id means no answer is wanted.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){if(typeof data=='function'){cb=data;data=null;}var id='';"
            + "if(cb){id='js_'+(++uid);callbacks[id]=cb;}"
            + "WVJBInterface.send(name,JSON.stringify(data===undefined?null:data),id);},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];delete callbacks[id];if(cb){cb(data);}},"
            + "_handleMessage:function(name,data,id){var fn=handlers[name];if(!fn){return;}"
            + "fn(data,function(r){if(id){WVJBInterface.respond(id,JSON.stringify(r===undefined?null:r));}});}};"
            + "var cbs=window.WVJBCallbacks||[];delete window.WVJBCallbacks;"
            + "for(var i=0;i<cbs.length;i++){cbs[i](WebViewJavascriptBridge);}"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    /**
     * An entry is removed when its answer arrives; a callback whose answer never comes stays in
     * the map.
     */
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    private int uniqueId = 0;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new BridgeInterface(), INTERFACE_NAME);
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * Calls the page's handler; its answer comes back to responseCallback (may be null).
     */
    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        String callbackId = "";
        if (responseCallback != null) {
            // Ids look like java_1 and java_2; the prefix keeps them apart from the page's js_
            // ids.
            callbackId = "java_" + (++uniqueId);
            responseCallbacks.put(callbackId, responseCallback);
        }
        // The handler name and id are quoted as JS string literals and the data goes in as a JSON
        // literal. The script therefore receives a string name, the data value and a string id.
        evaluateJavascript("WebViewJavascriptBridge._handleMessage(" + JSONObject.quote(handlerName) + ","
                + toJson(data) + "," + JSONObject.quote(callbackId) + ");", null);
    }

    /**
     * Installs the page side of the bridge; BaseWebViewClient calls it when a page has loaded.
     */
    public void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    private static String toJson(Object data) {
        if (data == null) {
            return "null";
        }
        // Strings are quoted directly: abc becomes "abc" rather than a bare token.
        if (data instanceof String) {
            return JSONObject.quote((String) data);
        }
        // wrap converts maps, collections, arrays and JSON types. It returns null for anything it
        // can't convert, and that is sent as null.
        Object wrapped = JSONObject.wrap(data);
        return wrapped == null ? "null" : wrapped.toString();
    }

    private static Object fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            // JSON null becomes Java null. Objects, arrays, strings and numbers come back as
            // JSONObject, JSONArray, String and number types.
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            // Text that is not valid JSON is handed over unchanged as a String.
            return json;
        }
    }

    /**
     * Called by the page script on the JavaBridge thread; the work is posted to the UI thread.
     */
    private class BridgeInterface {

        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            // Posting is what lets the handler and its answer call evaluateJavascript, which needs
            // the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    WVJBHandler handler = handlers.get(handlerName);
                    // Calls to unknown names are dropped, and the page's callback, if it gave one,
                    // is never answered.
                    if (handler == null) {
                        return;
                    }
                    handler.request(fromJson(data), new WVJBResponseCallback() {
                        @Override
                        public void callback(Object response) {
                            // An empty id means the page passed no callback, so the answer is
                            // discarded.
                            if (callbackId != null && callbackId.length() > 0) {
                                evaluateJavascript("WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(callbackId)
                                        + "," + toJson(response) + ");", null);
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    // remove makes each callback fire at most once; a repeated or unknown id finds
                    // nothing.
                    WVJBResponseCallback callback = responseCallbacks.remove(callbackId);
                    if (callback != null) {
                        callback.callback(fromJson(data));
                    }
                }
            });
        }
    }
}
