/*
 * A builder is configured through its chained setters first. check() then runs on the main thread
 * with the server's answer. Each creator passed in gets this builder through its builder field.
 * download() runs the HTTP fetch and the MD5 hash on its own thread and posts every listener
 * callback and the install to the main thread through mainHandler. The call field is shared with
 * cancelDownload(), which aborts the latest download; after a cancel, no error is reported.
 */
package com.torderel.minicashbox.updater

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.torderel.minicashbox.CashBoxApplication
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.security.MessageDigest

/**
 * The app-update flow: the provider turns the server's answer into an UpdateInfo, the checker
 * decides, the need-updater asks the user on the current screen, and on consent the APK is
 * downloaded (reported to the download creator's listener), its MD5 checked and the installer
 * started by the default handler.
 */
class UpdateBuilder private constructor() {

    /**
     * setNeedUpdaterCreator sets this creator's builder field to this builder.
     */
    private var needUpdaterCreator: BaseNeedUpdaterCreator? = null
    private var checker: UpdateChecker? = null
    private var downloadCreator: BaseDownloadUpdateCreator? = null
    private var defaultHandler: DefaultUpdateHandler? = null
    private var infoProvider: UpdateInfoProvider? = null
    /**
     * The latest download's call, kept so that cancelDownload() can reach it.
     */
    private var call: Call? = null
    /**
     * The worker thread posts the listener callbacks and the install through this handler, so they
     * run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        @JvmStatic
        fun newBuilder() = UpdateBuilder()
    }

    fun setNeedUpdaterCreator(creator: BaseNeedUpdaterCreator) = apply {
        needUpdaterCreator = creator
        creator.builder = this
    }

    fun setChecker(checker: UpdateChecker) = apply { this.checker = checker }

    fun setDownloadCreator(creator: BaseDownloadUpdateCreator) = apply {
        downloadCreator = creator
        creator.builder = this
    }

    fun setDefaultHandler(handler: DefaultUpdateHandler) = apply { defaultHandler = handler }

    fun setInfoProvider(provider: UpdateInfoProvider) = apply { infoProvider = provider }

    /** Runs the decision for one server answer; call it on the main thread. */
    fun check(response: Any?) {
        // Without a need-updater creator, check() shows nothing, not even errors.
        val creator = needUpdaterCreator ?: return
        val activity = currentActivity()
        val info = try {
            // A missing provider or a null result gives a default UpdateInfo(), which is then left
            // to the checker. A RuntimeException from the provider is shown through updateError.
            infoProvider?.provide(response) ?: UpdateInfo()
        } catch (e: RuntimeException) {
            creator.updateError(activity, e)?.show()
            return
        }
        // A missing checker counts as no update, because null != true.
        if (checker?.check(info) != true) {
            creator.noUpdate(activity)?.show()
            return
        }
        // The activity is only required once an update is found; noUpdate and updateError accept
        // null.
        if (activity == null) {
            creator.updateError(null, IllegalStateException("no screen to offer the update on"))?.show()
            return
        }
        creator.mUpdate = info
        creator.create(activity)
    }

    internal fun download(update: UpdateInfo) {
        val activity = currentActivity()
        // If there is no download creator, or it returns a null listener, nothing happens.
        val listener = downloadCreator?.create(update, activity) ?: return
        // Uses the activity's application context, falling back to the application instance; if
        // both are null, it returns silently.
        val context: Context = activity?.applicationContext ?: CashBoxApplication.instance ?: return
        val url = update.apkUrl
        if (url.isNullOrBlank()) {
            listener.onDownloadError(IOException("no APK address"))
            return
        }
        // For example, packageName "pkg" and version "3.0" give cache/update/pkg-3.0.apk. A file
        // already there is overwritten, because outputStream() truncates it.
        val file = File(File(context.cacheDir, "update").apply { mkdirs() }, "${update.packageName}-${update.version}.apk")
        val newCall = OkHttpClient().newCall(Request.Builder().url(url).build())
        // The worker thread uses newCall rather than this field, so a later download cannot change
        // which call this thread checks.
        call = newCall
        listener.onDownloadStart()
        Thread {
            try {
                // fileSize is parsed as a Long; text that does not parse gives -1. It is used only
                // when the response has no length.
                fetch(newCall, file, update.fileSize.toLongOrNull() ?: -1L) { done, total ->
                    mainHandler.post { listener.onDownloadProgress(done, total) }
                }
                val md5 = update.fileMd5
                // The check is skipped when fileMd5 is blank. It ignores case because md5Of
                // returns lowercase hex.
                if (!md5.isNullOrBlank() && !md5.equals(md5Of(file), ignoreCase = true)) {
                    throw IOException("APK MD5 does not match")
                }
                // onDownloadComplete and install run in one main-thread task, so the install
                // always follows completion.
                mainHandler.post {
                    listener.onDownloadComplete(file)
                    defaultHandler?.install(context, file)
                }
            } catch (e: IOException) {
                // Cancelling makes the blocking read throw an IOException; that error is not
                // reported.
                if (!newCall.isCanceled) mainHandler.post { listener.onDownloadError(e) }
            }
        }.start()
    }

    internal fun cancelDownload() {
        // Cancelling makes the worker's execute or read fail, and that failure stays silent.
        call?.cancel()
        call = null
    }

    private fun fetch(call: Call, file: File, expected: Long, progress: (Long, Long) -> Unit) {
        call.execute().use { response ->
            val body = response.body()
            if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code()}")
            // contentLength() is -1 when unknown. Then the expected size is used, and total stays
            // -1 if that is unknown as well.
            val total = body.contentLength().takeIf { it > 0 } ?: expected
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    var done = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        // Called once per read of at most 64 KiB, so a 10 MiB file gives at least
                        // 160 callbacks, each posted to the main thread.
                        progress(done, total)
                    }
                }
            }
        }
    }

    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        // Each byte becomes two lowercase hex digits (a negative byte such as -1 gives "ff"), so
        // the result is 32 characters.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * Null when there is no tracker or when the weak reference to the activity has been cleared.
     */
    private fun currentActivity(): Activity? =
        CashBoxApplication.instance?.currentActivityLifeCallBack?.currentActivityWeakRef?.get()
}
