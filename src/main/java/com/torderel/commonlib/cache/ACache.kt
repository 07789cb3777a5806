package com.torderel.commonlib.cache

import android.content.Context
import java.io.File
import java.net.URLEncoder
import org.json.JSONException
import org.json.JSONObject

/**
 * The app's local key-value store: one text file per key under the app's cache directory, in a
 * folder per list of sub-directories (for example one per member), so values outlive the process.
 */
class ACache private constructor(private val dir: File) {

    companion object {
        private const val CACHE_DIR_NAME = "ACache"
        private val caches = HashMap<String, ACache>()

        /**
         * The same folder always gives the same instance, so its writes are serialized.
         */
        @JvmStatic
        fun get(context: Context, vararg subDirs: String): ACache {
            val dir = subDirs.fold(File(context.cacheDir, CACHE_DIR_NAME)) { parent, name -> File(parent, name) }
            synchronized(caches) {
                return caches.getOrPut(dir.absolutePath) { ACache(dir) }
            }
        }
    }

    private fun file(key: String) = File(dir, URLEncoder.encode(key, "UTF-8"))

    /**
     * A null value removes the key.
     */
    @Synchronized
    fun putString(key: String, value: String?) {
        if (value == null) {
            remove(key)
            return
        }
        dir.mkdirs()
        file(key).writeText(value)
    }

    @Synchronized
    fun getAsString(key: String): String? = file(key).takeIf { it.isFile }?.readText()

    fun putBoolean(key: String, value: Boolean) = putString(key, value.toString())

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        getAsString(key)?.toBooleanStrictOrNull() ?: defaultValue

    fun putLong(key: String, value: Long) = putString(key, value.toString())

    fun getLong(key: String, defaultValue: Long = 0L): Long = getAsString(key)?.toLongOrNull() ?: defaultValue

    fun putJsonObject(key: String, value: JSONObject) = putString(key, value.toString())

    /**
     * Null when the key is missing or its value is not a JSON object.
     */
    fun getAsJSONObject(key: String): JSONObject? = getAsString(key)?.let {
        try {
            JSONObject(it)
        } catch (e: JSONException) {
            null
        }
    }

    @Synchronized
    fun remove(key: String): Boolean = file(key).delete()
}
