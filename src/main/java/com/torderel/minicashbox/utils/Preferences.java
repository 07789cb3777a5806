/*
 * Wraps the app's private SharedPreferences file, torderel_preferences, with helpers for storing
 * strings, booleans and ints, plus a pair of methods for the last logged-in account. That account
 * is encrypted with Des3Coder, its bytes are written as a JSON array under account_encrypt, and
 * the JSON text is stored under login_account_encrypt. getLastLoginAccountName reverses each step
 * and falls back to an empty string. Writes use apply, so the new value is visible to later reads
 * at once while the disk write happens in the background.
 */
package com.torderel.minicashbox.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.util.Des3Coder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SharePreferences 工具类.
 */
public class Preferences {


	/**
	 * 业务场景：SharePreferences名称常量
	 *
	 * @return 数据持久化SharePreferences文件名称
	 */
	public static final String PREFERENCES_NAME = "torderel_preferences";


	/**
	 * 业务场景：登录成功，记住密码状态key
	 *
	 * @return true-记住密码，false-不记住
	 */
	public static final String IS_REMEMBER_PWD = "is_remember_pwd";

	/**
	 * 业务场景：最后一次登录的用户偏好设置账号名称加密key
	 *
	 * @return 最后一次登录账号
	 */
	public static final String LOGIN_ACCOUNT_ENCRYPT = "login_account_encrypt";



	/**
	 * 登录类型的key
	 */
	public static final String LOGIN_TYPE = "login_type";


	/**
	 * 登录账号加密，保存到由account_encrypt的Key中
	 */
	private static final String LOGIN_ACCOUNT_SAVE_PARAMS = "account_encrypt";



	/**
	 * 登录账号加密key
	 */
	private static final String LOGIN_ACCOUNT_3DES_ENCRYPT_KEY = "REPLACE_WITH_KEY";



	/**
	 * 自定义服务器地址
	 */
	public static final String CUSTOM_SERVER_IP_URL = "custom_server_ip_url";

	/**
	 * 自定义H5服务器地址
	 */
	public static final String CUSTOM_SERVER_H5IP_URL = "custom_server_h5ip_url";



	/**
	 * 最新版本升级信息
	 */
	public static final String BOX_UPGRADE_INFO = "box_upgrade_info";






	/**
	 * 最后一次登录成功的账号加密后密码的key
	 */
	public static final String USER_PASSWORD = "user_password";


	/**
	 * 提示调节音量的Preference key
	 */
	public static final String SHOW_RAISE_VOLUME_TIP = "show_raise_volume_tip";

	/**
	 * 获取自定义的SharedPreferences
	 *
	 * @param context
	 * @return SharedPreferences，获取失败将返回null
	 */
	public static SharedPreferences get(Context context) {

		// A null context yields null instead of throwing; putData, putBoolean, putInt and
		// getBoolean turn that null into a no-op or false.
		SharedPreferences sharedPreferences = null;
		if (context != null) {
			sharedPreferences = context.getSharedPreferences(
					Preferences.PREFERENCES_NAME, Context.MODE_PRIVATE);
		}
		return sharedPreferences;

	}

	/**
	 * 获取指定的 SharedPreferences
	 *
	 * @param context
	 * @param prefsName
	 * @return SharedPreferences，获取失败将返回null
	 */
	public static SharedPreferences get(Context context, String prefsName) {

		// Follows the same null rule as get(Context), but for any named preferences file.
		SharedPreferences sharedPreferences = null;
		if (context != null) {
			sharedPreferences = context.getSharedPreferences(
					prefsName, Context.MODE_PRIVATE);
		}
		return sharedPreferences;
	}



	/**
	 * 存储键值对
	 *
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putData(Context context, String key, String value) {

		SharedPreferences sharedPreferences = Preferences.get(context);
		if (sharedPreferences != null) {
			// apply reports no result, so a caller cannot tell whether the disk write succeeded.
			sharedPreferences.edit().putString(key, value).apply();
		}
	}

	/**
	 * 存储键值对类型为Boolean
	 *
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putBoolean(Context context, String key, Boolean value) {

		SharedPreferences sharedPreferences = Preferences.get(context);
		if (sharedPreferences != null) {
			sharedPreferences.edit().putBoolean(key, value).apply();
		}
	}

	/**
	 * 存储键值对类型为int
	 *
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putInt(Context context, String key, int value) {

		SharedPreferences sharedPreferences = Preferences.get(context);
		if (sharedPreferences != null) {
			sharedPreferences.edit().putInt(key, value).apply();
		}
	}


	/**
	 * 获取Key对应Boolean值，若尚未存储将返回defaultValue
	 *
	 * @param context
	 * @param key
	 * @param defaultValue
	 * @return 存储的值或默认值
	 */
	public static boolean getBoolean(Context context, String key,
			Boolean defaultValue) {
		SharedPreferences sharedPreferences = Preferences.get(context);
		// With a null context this returns false rather than defaultValue; defaultValue is
		// unboxed, so it must not be null.
		boolean ret = false;
		if (sharedPreferences != null) {
			ret = sharedPreferences.getBoolean(key, defaultValue);
		}
		return ret;
	}


	/**
	 * 保存最后一次登录的用户账号
	 *
	 * @param context
	 * @param account
	 */
	public static void putLastLoginAccountName(Context context, String account) {
		// Requires a non-null account and a non-null context, since both are dereferenced
		// directly. getBytes uses the platform default charset, matching new String in
		// getLastLoginAccountName.
		byte[] encryptionStringBytesTemp = Des3Coder.encrypt(account.getBytes(), LOGIN_ACCOUNT_3DES_ENCRYPT_KEY.getBytes());
		JSONArray jsonArray = new JSONArray();
		JSONObject encryAccount = new JSONObject();
		try {
			// Each signed byte is stored as an int from -128 to 127, so byte 0xF0 becomes -16; the
			// reader casts it back with (byte), restoring the same bits.
			for (int i = 0; i < encryptionStringBytesTemp.length; i++) {
				jsonArray.put(i, encryptionStringBytesTemp[i]);
			}
			encryAccount.put(LOGIN_ACCOUNT_SAVE_PARAMS, jsonArray);
			// The value stored is the JSON text, shaped like {"account_encrypt":[12,-16,...]}.
			account = encryAccount.toString();
		} catch (Exception e) {
			Log.INSTANCE.error(e, e.getMessage());
		}

		Preferences.get(context)
				.edit()
				.putString(LOGIN_ACCOUNT_ENCRYPT, account)
				.apply();
	}


	/**
	 * 获取最后一次用户登录账号
	 *
	 * @param context
	 * @return 账号，获取失败返回空字符串
	 */
	public static String getLastLoginAccountName(Context context) {
		// Like the writer, this needs a non-null context; a missing key gives null, and a null or
		// empty value returns "".
		String lastLoginAccount = Preferences.get(context).getString(LOGIN_ACCOUNT_ENCRYPT, null);

		if (TextUtils.isEmpty(lastLoginAccount)) {
			return "";
		}

		try {
			JSONObject encryAccount = new JSONObject(lastLoginAccount);
			// optJSONArray returns null when the key is absent or not an array, which ends in the
			// empty-string fallback.
			JSONArray array = encryAccount.optJSONArray(LOGIN_ACCOUNT_SAVE_PARAMS);
			if(array != null) {
				final int length = array.length();
				byte[] jsonToByte = new byte[length];
				for (int i = 0; i < length; i++) {
					jsonToByte[i] = (byte) array.getInt(i);
				}
				// Decrypting with the same key that putLastLoginAccountName used restores the
				// original account bytes.
				final byte[] account = Des3Coder.decrypt(jsonToByte, LOGIN_ACCOUNT_3DES_ENCRYPT_KEY.getBytes());
				return new String(account);
			}
		} catch (Exception e) {
			// Malformed JSON or a failed decrypt is logged, and the method then returns "".
			Log.INSTANCE.error(e, e.getMessage());
		}

		return "";
	}



	/**
	 * 保存最后登录成功的用户账号加密后密码
	 *
	 * @param context
	 * @param encryptionPasswd
	 */
	public static void putLastEncryptedAccountPasswd(Context context, String encryptionPasswd) {
		// The value is stored as given, with no further encryption; the context must be non-null
		// because edit is called on the result directly.
		SharedPreferences pref = Preferences.get(context);
		pref.edit()
				.putString(USER_PASSWORD, encryptionPasswd)
				.apply();
	}

}
