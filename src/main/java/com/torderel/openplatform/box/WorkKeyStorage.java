package com.torderel.openplatform.box;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torderel.openplatform.network.TordeRelSDKApiRequest;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Remembers, per box UDID, the registration keys the server issued for it, so a box that comes
 * back registers without a new device authentication. Kept as JSON in private preferences.
 */
public class WorkKeyStorage {
    private static final String PREFERENCES_NAME = "box_work_key";
    private static final String KEY_REGIST_MODELS = "regist_models";
    private static WorkKeyStorage sInstance;
    private final Gson mGson = new Gson();

    /**
     * The work key enciphered under the master key, and the index of that master key in the box.
     */
    public static class RegistModel {
        private String workKayMasterKey;
        private String tempMasterKeyIndex;

        public String getWorkKayMasterKey() {
            return workKayMasterKey;
        }

        public void setWorkKayMasterKey(String workKayMasterKey) {
            this.workKayMasterKey = workKayMasterKey;
        }

        public String getTempMasterKeyIndex() {
            return tempMasterKeyIndex;
        }

        public void setTempMasterKeyIndex(String tempMasterKeyIndex) {
            this.tempMasterKeyIndex = tempMasterKeyIndex;
        }
    }

    private WorkKeyStorage() {
    }

    public static synchronized WorkKeyStorage getInstance() {
        if (sInstance == null) {
            sInstance = new WorkKeyStorage();
        }
        return sInstance;
    }

    private SharedPreferences preferences() {
        return CashBoxContext.getsInstance().getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private Map<String, RegistModel> load() {
        Map<String, RegistModel> map = mGson.fromJson(preferences().getString(KEY_REGIST_MODELS, "{}"),
                new TypeToken<LinkedHashMap<String, RegistModel>>() {
                }.getType());
        return map == null ? new LinkedHashMap<>() : map;
    }

    private void save(Map<String, RegistModel> map) {
        preferences().edit().putString(KEY_REGIST_MODELS, mGson.toJson(map)).apply();
    }

    /**
     * Adds or replaces the entries of the given boxes; other boxes keep theirs.
     */
    public synchronized void updateRegistModel(HashMap<String, RegistModel> models) {
        Map<String, RegistModel> map = load();
        map.putAll(models);
        save(map);
    }

    public synchronized RegistModel getRegistInfo(String udid) {
        return load().get(udid);
    }

    public synchronized void deleteRegistInfo(String udid) {
        Map<String, RegistModel> map = load();
        if (map.remove(udid) != null) {
            save(map);
        }
    }

    /**
     * Asks the server for the box's current registration keys.
     */
    public void refreshWorkkey(String udid, BaseHttpRequestCallback<?> callback) {
        TordeRelSDKApiRequest.getInstance().refreshWorkKey(udid, callback);
    }
}
