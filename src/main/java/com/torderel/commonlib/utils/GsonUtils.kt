/*
 * Wraps Gson for building, parsing and printing JSON. Most methods swallow errors and return an
 * empty or fallback value instead of throwing. Parsing builds a parameterized type for lists and
 * maps so that generic element types survive, and each call creates its own Gson instance.
 */
package com.torderel.commonlib.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.json.JSONArray

class GsonUtils {
    companion object{
        /**
         * 创建Json对象
         * @param boolList 布尔对
         * @param numList 数字对
         * @param stringList 字符串对
         */
        fun createJson(boolList: List<Pair<String, Boolean?>>? = emptyList(),
                       numList: List<Pair<String, Number?>>? = emptyList(),
                       stringList: List<Pair<String, String?>> = emptyList()): String {
            val jsonObject = JsonObject()
            // Null values are dropped. Keys are added as booleans, then numbers, then strings, and
            // a repeated key keeps the last value, so ("a", true) followed by ("a", "x") gives
            // {"a":"x"}.
            boolList?.filter { it.second != null }?.forEach {
                jsonObject.addProperty(it.first,it.second)
            }
            numList?.filter { it.second != null }?.forEach {
                jsonObject.addProperty(it.first,it.second)
            }
            stringList.filter { it.second != null }?.forEach {
                jsonObject.addProperty(it.first,it.second)
            }
            return toJson(jsonObject)
        }

        @JvmStatic
        fun <T> parseJson(jsonStr: String, clazz: Class<T>?): T? {
            // Empty text, a null class or a parse failure all yield null.
            if (TextUtils.isEmpty(jsonStr) || clazz == null) {
                return null
            }
            val gson = Gson()
            var entity: T? = null
            try {
                entity = gson.fromJson(jsonStr, clazz)
            } catch (e: Exception) {

            }
            return entity
        }

        @JvmStatic
        @JvmOverloads
        fun <T> parseList(s: String?,clazz: Class<T>,list: List<T>? = null):List<T>{
            return try {
                // Builds a List<clazz> type, so elements are converted to clazz rather than left
                // as generic objects. Malformed input returns list, or an empty list when list is
                // null.
                val type = TypeToken.getParameterized(MutableList::class.java, clazz).type
                Gson().fromJson(s,type)
            }catch (e:Exception){
                list ?: emptyList()
            }
        }

        @JvmStatic
        @JvmOverloads
        fun <K, V> parseMap(s: String?, keyClazz: Class<K>, valueClazz: Class<V>,map: Map<K,V>? = null):Map<K,V>{
            return try {
                // Uses the same approach as parseList, with a Map<keyClazz, valueClazz> type. On
                // failure it returns map, or an empty map when map is null.
                val type = TypeToken.getParameterized(MutableMap::class.java, keyClazz,valueClazz).type
                Gson().fromJson(s,type)
            }catch (e:Exception){
                map ?: emptyMap()
            }
        }

        @JvmStatic
        fun toJson(`object`: Any?): String {
            val gson = Gson()
            var jsonStr = ""
            try {
                // A serialization error leaves jsonStr as the empty string.
                jsonStr = gson.toJson(`object`)
            } catch (e: Exception) {
            }

            return jsonStr
        }

        /**
         * 格式化json化
         */
        @JvmStatic
        fun toPrintJson(`object`: Any?): String {
            var jsonStr = ""
            try {
                // Catches Throwable rather than only Exception, so errors also end in the empty
                // string.
                jsonStr = GsonBuilder().setPrettyPrinting().create().toJson(`object`)
            } catch (e: Throwable) {
            }

            return jsonStr
        }

        @JvmStatic
        fun toJsonTree(`object`: Any?): JsonElement {
            // There is no catch here, so Gson failures reach the caller.
            val element = Gson().toJsonTree(`object`)
            return element
        }

        @JvmStatic
        fun toJsonArray(dataList: List<*>): JSONArray {
            // Uses the org.json JSONArray collection constructor rather than Gson.
            return JSONArray(dataList)
        }
    }
}
