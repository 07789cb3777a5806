/*
 * Supplies device identity and environment checks: a persistent device ID kept in the app's
 * default ACache, and heuristics for spotting emulators and rooted devices. loadDeviceId returns
 * the stored ID, or generates and saves a new one when none is stored, so later calls return the
 * same ID. The root check tries build tags, then known su file paths, then running which su, and
 * stops at the first positive result. File, process and cache work runs on the injected IO
 * dispatcher.
 */
package com.torderel.cashbox.datasource.sdk.local

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.torderel.commonlib.cache.ACache
import com.torderel.commonlib.di.IoDispatcher
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.utils.isNotNullAndBlank
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * 设备信息本地存储
 * @property context Context
 */

class DeviceDataSource(private val context: Context, @IoDispatcher private val ioDispatcher: CoroutineDispatcher) {

    companion object {
        private const val CACHE_KEY_DEVICE_ID = "cache_key_device_id"
    }

    //生成deviceId
    fun createDeviceId(): String {
        // A random UUID, an underscore, then the current time in epoch milliseconds; generating an
        // ID never touches the cache.
        return UUID.randomUUID().toString() + "_" + System.currentTimeMillis()
    }

    //判断当前设备是否为模拟器
    fun isEmulator(): Boolean {
        return try {
            // One matching Build property is enough to flag an emulator; && binds tighter than ||,
            // so BRAND and DEVICE must both start with "generic" to count.
            var result = (Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || TextUtils.equals(Build.MODEL, "sdk")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                    || TextUtils.equals(Build.PRODUCT, "google_sdk"))
            result
        } catch (e: Exception) {
            // If reading Build fields throws, the error is logged and the device is treated as
            // real.
            Log.error(e, e.message)
            false
        }
    }

    //判断当前设备是否为root
    suspend fun isRoot() = withContext(ioDispatcher) {
        //check by Build.TAGS
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            // Build.TAGS may be null, hence the null test; "test-keys" marks a build signed with
            // test keys.
            return@withContext true
        }
        //check by su toolbox
        if (listOf(
                "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
                "/data/local/su"
            ).filter { File(it).exists() }.isNotEmpty()
        ) {
            // Reached when at least one listed su or Superuser path exists; the filter checks
            // every path before deciding.
            return@withContext true
        }

        //check by runtime.exec
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            return@withContext BufferedReader(InputStreamReader(process.inputStream), 8 * 1024)
                .use {
                    // A non-blank first output line from which counts as su being found; no output
                    // gives false.
                    isNotNullAndBlank(it.readLine())
                }
        } catch (e: Throwable) {
            // Any failure to launch which or read its output counts as not rooted.
            return@withContext false
        } finally {
            if (process != null) {
                try {
                    // Runs in finally, so the child process is released on every return path;
                    // failures here are only logged.
                    process.destroy()
                } catch (e: Throwable) {
                    Log.error(e, e.message)
                }
            }
        }
    }

    //获取设备Id,无则先生成后储存
    suspend fun loadDeviceId(): String {
        return withContext(ioDispatcher) {
            val cache = ACache.get(context)
            return@withContext cache.getAsString(CACHE_KEY_DEVICE_ID).let { deviceId ->
                if (deviceId.isNullOrBlank()) {
                    val createId = createDeviceId()
                    saveDeviceId(createId)
                    createId
                } else {
                    deviceId
                }
            }
        }
    }

    //储存设备Id
    suspend fun saveDeviceId(deviceId: String) {
        // The cache handle is obtained on the caller's dispatcher; only the write is moved to the
        // IO dispatcher.
        val cache = ACache.get(context)
        withContext(ioDispatcher) {
            cache.putString(CACHE_KEY_DEVICE_ID, deviceId)
        }
    }
}
