package com.torderel.wallet.kits.core;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.torderel.wallet.kits.webview.WebViewEventListener;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One bridge request: scheme://Module.name?key=value (torderel://, wallet:// or local://). The
 * module name routes it; the query parameters, and those added with {@link #addParam}, are its
 * params; callBackName names the page's JS function that receives the answer.
 */
public class JsRequestBuilder {

    public static final String PARAMS_CALLBACK_NAME = "callBackName";

    private final String url;
    private final String moduleName;
    private final JSONObject params = new JSONObject();
    private final Context sourceContext;
    private WebViewEventListener eventListener;
    public String callBackName;

    private JsRequestBuilder(String url, Context context) {
        this.url = url;
        this.sourceContext = context;
        int start = url.indexOf("://");
        String rest = start < 0 ? url : url.substring(start + 3);
        int end = rest.length();
        for (char c : new char[]{'?', '/', '#'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        moduleName = rest.substring(0, end);
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                addParam(name, uri.getQueryParameter(name));
            }
        }
        callBackName = params.optString(PARAMS_CALLBACK_NAME, null);
    }

    public static JsRequestBuilder build(String url, Context context) {
        return new JsRequestBuilder(url, context);
    }

    /** The other request sent on to url: same source (context, listener and callBackName) and params. */
    public static JsRequestBuilder build(String url, JsRequestBuilder source) {
        JsRequestBuilder request = new JsRequestBuilder(url, source.sourceContext);
        request.eventListener = source.eventListener;
        for (Iterator<String> keys = source.params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!request.params.has(key)) {
                request.addParam(key, source.params.opt(key));
            }
        }
        if (request.callBackName == null) {
            request.callBackName = source.callBackName;
        }
        return request;
    }

    public String getUrl() {
        return url;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Context getSourceContext() {
        return sourceContext;
    }

    /** The source as an activity, or null when the request came from elsewhere. */
    public FragmentActivity getSourceActivity() {
        return sourceContext instanceof FragmentActivity ? (FragmentActivity) sourceContext : null;
    }

    /** The host of the page that sent the request; without one, the source activity if it hosts. */
    public WebViewEventListener getEventListener() {
        if (eventListener == null && sourceContext instanceof WebViewEventListener) {
            return (WebViewEventListener) sourceContext;
        }
        return eventListener;
    }

    public void setEventListener(WebViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public JSONObject getParams() {
        return params;
    }

    public JsRequestBuilder addParam(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            throw new RequestError("wallet-00", key + " is not a valid param");
        }
        return this;
    }

    /** The param as text, or null when absent. */
    public String getQueryParameter(String key) {
        Object value = params.opt(key);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    public boolean getQueryParameter(String key, boolean defaultValue) {
        String value = getQueryParameter(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /** The param, read as the default value's type when it was given as text. */
    public Object getParamOrDefault(String key, Object defaultValue) {
        Object value = params.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return defaultValue;
        }
        if (value instanceof String && defaultValue instanceof Boolean) {
            return Boolean.parseBoolean((String) value);
        }
        if (value instanceof String && defaultValue instanceof Integer) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return value;
    }
}
