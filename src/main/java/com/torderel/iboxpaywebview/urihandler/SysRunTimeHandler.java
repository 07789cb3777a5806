/*
 * Answers the Sys.runtime bridge request with one JSON object describing the host app, the Android
 * release and the current network type. The object is built again on each request, from DebugUtils
 * for app details and from NetworkTypeHelper for the network. connectType reports mobile types 2g,
 * 3g and wap as WWAN.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.utils.DebugUtils;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.utils.NetworkTypeHelper;
import com.torderel.wallet.kits.core.RequestError;

/**
 * 获取运行环境信息（应用、系统、网络）
 * <p>
 * Sys.runtime
 */

public class SysRunTimeHandler extends UriHandler {
    public SysRunTimeHandler(Application application) {
        super(application);
    }

    @Override
    public String initModuleName() {
        return "Sys.runtime";
    }

    @Override
    public void onResponsed() {

    }

    /**
     * Replies {"app":{name,version,package},"os":{name,version,network},"core":"torderelWebView"}.
     */
    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        // App name and version are both looked up by this application's own package name.
        String appName = DebugUtils.getAppName(mApplication,mApplication.getPackageName());
        String versionName =  DebugUtils.getVersionName(mApplication,mApplication.getPackageName());
        JSONObject json = new JSONObject();
        JSONObject appjson = new JSONObject();
        JSONObject osjson = new JSONObject();
        try {
            appjson.put("name",appName);
            appjson.put("version",versionName);
            appjson.put("package",DebugUtils.getPackageName(mApplication));
            osjson.put("name","android");
            osjson.put("version", Build.VERSION.RELEASE);
            // Mobile types are reported as WWAN by connectType; any other type is passed on as
            // given.
            osjson.put("network",connectType());

            json.put("app",appjson);
            json.put("os",osjson);
            json.put("core","torderelWebView");

            // The callback is called only after all fields are set, so a JSON error never produces
            // a partial reply.
            result.onSuccess(json);
        } catch (JSONException e) {
            // On a JSON error the failure carries an empty error code and no extra data.
            result.onFailed(new RequestError("","return error"),null,null);
        }
    }

    // 移动网络统一返回 WWAN
    private String connectType(){
       String networkType =  NetworkTypeHelper.getNetworkType(mApplication);
       // Only 2g, 3g and wap, in any case, are folded into WWAN; every other value is returned
       // exactly as NetworkTypeHelper gives it.
       if( "2g".equalsIgnoreCase(networkType)|| "3g".equalsIgnoreCase(networkType)|| "wap".equalsIgnoreCase(networkType)){
           return "WWAN";
       }
       return networkType;
    }
}
