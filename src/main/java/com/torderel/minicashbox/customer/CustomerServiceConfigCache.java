/*
 * Stores one CustomerServiceConfig as a JSON string in private SharedPreferences, which are opened
 * on the first load or save. Saving null writes an empty string, and load returns null for that.
 * Load also returns null for a missing, blank or unparsable value.
 */
package com.torderel.minicashbox.customer;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

/**
 * 客服配置缓存。
 * <p>
 * 使用 SharedPreferences 以 JSON 形式保存单份客服配置。
 */
public final class CustomerServiceConfigCache {

	@Deprecated
	private static final String PREF_NAME = "customer_service_config";

	@Deprecated
	private static final String KEY_CONFIG = "customer_service_config_v1";

	private final Context appContext;

	private final Gson gson = new Gson();

	private final Lazy preferencesDelegate;

	public CustomerServiceConfigCache(Context context) {
		// Keeps only the application context, so the lazily opened preferences stay usable however
		// long the cache lives.
		this.appContext = context.getApplicationContext();
		this.preferencesDelegate = LazyKt.lazy(() -> appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE));
	}

	private SharedPreferences getPreferences() {
		return (SharedPreferences) preferencesDelegate.getValue();
	}

	public CustomerServiceConfig load() {
		String stored = getPreferences().getString(KEY_CONFIG, "");
		String json = stored != null ? stored : "";
		if (StringsKt.isBlank(json)) {
			return null;
		}
		try {
			return gson.fromJson(json, CustomerServiceConfig.class);
		} catch (Throwable e) {
			return null;
		}
	}

	public void save(CustomerServiceConfig config) {
		getPreferences().edit()
				.putString(KEY_CONFIG, config != null ? gson.toJson(config) : "")
				.apply();
	}
}
