/*
 * Reads text files from the app's assets and turns JSON text into objects with one shared Gson
 * instance. getInstance lazily creates a single process-wide instance with double-checked locking.
 * loadAndParseJson reads the file through getJsonStringFromAssets and passes the text to
 * parseJsonToObject; if reading failed it returns null without calling Gson.
 */
package com.torderel.commonlib.utils.tts;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * JSON文件管理器
 * 1. 提供从assets目录读取json文件内容的方法
 */
public class JsonManager {

    private final Context appContext;

    // Gson实例（Gson类本身是线程安全的）
    private final Gson gson = new Gson();

    // 私有构造方法：存储应用上下文
    private JsonManager(Context context) {
        // The application context is kept rather than the passed one, so the singleton holds no
        // Activity; the context given on later getInstance calls is ignored.
        this.appContext = context.getApplicationContext();
    }

    // 单例实例（volatile+双重校验锁，线程安全）
    private static volatile JsonManager sInstance;


    // 公开实例获取方法：支持传入上下文（首次初始化时使用）
    public static JsonManager getInstance(Context context) {

        if (sInstance == null) {
            synchronized (JsonManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (sInstance == null) {
                    sInstance = new JsonManager(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * 从assets目录读取普通json文件内容
     * @param fileName assets下的文件名（如"data.json"）
     * @return json文件内容字符串，失败返回null
     */
    public String getJsonStringFromAssets(String fileName) {
        StringBuilder sb = new StringBuilder();
        try (InputStream is = appContext.getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so the lines are joined with no separator; for JSON
                // this removes only whitespace between tokens.
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure, such as a missing file, is printed and reported as null rather than
            // thrown.
            return null;
        }
    }

    public <T> T loadAndParseJson(String fileName, Class<T> clazz) {
        String jsonString = getJsonStringFromAssets(fileName);
        return jsonString != null ? parseJsonToObject(jsonString, clazz) : null;
    }

    /**
     * 将 JSON 字符串转换为对象
     *
     * @param jsonString JSON 字符串
     * @param clazz 目标对象类型
     * @return 转换后的对象
     */
    public <T> T parseJsonToObject(String jsonString, Class<T> clazz) {
        // Gson returns null for an empty string and throws JsonSyntaxException on malformed text,
        // which is not caught here.
        return gson.fromJson(jsonString, clazz);
    }

}
