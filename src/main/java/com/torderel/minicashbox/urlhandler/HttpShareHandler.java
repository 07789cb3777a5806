/*
 * Gives the web page the network settings it needs to call the same server as the app. The reply
 * holds two base addresses built from the cloud URL, the session cookie, the debug flag and the
 * app's common request headers. JSON errors are logged, and whatever was built up to that point is
 * still returned.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;

import com.torderel.cashbox_net_lib.di.NetworkModule;
import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.network.okhttp.HttpTaskHelper;
import com.torderel.openplatform.network.session.DefaultHttpSessionManager;
import com.torderel.openplatform.util.Constants;

import java.util.List;
import java.util.Set;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.UriHandler;

/**
 * 共享cookie
 */
public class HttpShareHandler extends UriHandler {

	public HttpShareHandler(Application application) {
		super(application);
	}

	@Override
	public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
		String jSessionId = DefaultHttpSessionManager.getInstance().get("JSESSIONID");
		JSONObject jsonObject = new JSONObject();
		try {
			
			JSONArray ipArray = new JSONArray();
			String CLOUD_URL = NetworkModule.Companion.getCLOUD_URL();
			// Both entries share the cloud URL prefix, one with the API version path and one with
			// /cashbox/.
			ipArray.put(CLOUD_URL + Constants.CASHBOX_SERVER_API_VERSION);
			ipArray.put(CLOUD_URL + "/cashbox/");
			jsonObject.put("ip", ipArray);



			JSONArray cookieArray = new JSONArray();
			// The session id is sent as one cookie string in the form JSESSIONID=value.
			String cookie = "JSESSIONID=" + jSessionId;
			cookieArray.put(cookie);
			jsonObject.put("cookie", cookieArray);

			jsonObject.put("debug", Constants.DEBUG);

			// 添加header
			JSONObject headerObject = new JSONObject();
			Headers headers = new HttpTaskHelper().getHeaders(null,null);
			Set<String> headerKeys = headers.names();
			for (String headerKey : headerKeys) {
				List<String> valueList = headers.values(headerKey);

				// A header with several values becomes a JSON array, one value becomes a plain
				// string, and a header with none is left out. For example, two Accept values give
				// an array, while one gives a string.
				if (valueList.size() > 1) {
					JSONArray headerValueArray = new JSONArray(valueList);
					headerObject.put(headerKey,headerValueArray);
				} else {
					if (valueList.size() > 0) {
						headerObject.put(headerKey,valueList.get(0));
					}
				}
			}

			jsonObject.put("header", headerObject);

			// 只记录字段名，不输出cookie等敏感值
			Log.INSTANCE.info("getHttp H5接口返回值 : " + jsonObject.names());
		} catch (JSONException e) {
			Log.INSTANCE.error(e, e.getMessage());
		}
		// Success is sent even after a JSON error, with a partly filled object.
		result.onSuccess(jsonObject);
	}

	@Override
	public String initModuleName() {
		return "getHttp";
	}

	@Override
	public void onResponsed() {
	}

}
