package com.torderel.minicashbox.updater

import java.io.File

/**
 * What the server says about the newest app version. An empty one (no version) means no update.
 */
class UpdateInfo {
    var apkUrl: String? = null
    var version: String? = null
    var content: String? = null
    var packageName: String? = null
    /** Size in bytes, as text. */
    var fileSize: String = "0"
    var fileMd5: String? = null
    /** A forced update cannot be declined or its download cancelled. */
    var isForce: Boolean = false
        private set

    fun setForceUpdate(force: Boolean) {
        isForce = force
    }
}

/** Decides whether an UpdateInfo is an update to offer. */
interface UpdateChecker {
    fun check(info: UpdateInfo): Boolean
}

/** Turns the server's response into an UpdateInfo. */
fun interface UpdateInfoProvider {
    fun provide(response: Any?): UpdateInfo
}

/** Events of one APK download, on the main thread. */
interface DownloadListener {
    fun onDownloadStart()
    fun onDownloadProgress(downloaded: Long, total: Long)
    fun onDownloadError(e: Throwable?)
    fun onDownloadComplete(file: File?)
}
