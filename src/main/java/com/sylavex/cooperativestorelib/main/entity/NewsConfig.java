package com.sylavex.cooperativestorelib.main.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sylavex.cooperativestorelib.main.AdConfig;

import java.util.List;

/**
 * The news feed configuration as the feed server sends it: the current category (cid), texts,
 * tabs, ad settings and, in a list response, one page of entries (endStatus 1 when it is the last).
 */
public class NewsConfig {
    public String cid;
    public String taskTitle;
    public String topDes;
    public int endStatus;
    public AdConfig adConfig;
    public List<NewsTabEntity> tabs;
    public List<TaskEntity> list;

    /** Parses a configuration; null for empty or malformed JSON. */
    public static NewsConfig transEntity(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, NewsConfig.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** The page request for a category: loadMode "start" for the first page, "after" for the next. */
    public static String transJson(String cid, String loadMode) {
        JsonObject request = new JsonObject();
        request.addProperty("cid", cid);
        request.addProperty("loadMode", loadMode);
        return request.toString();
    }
}
