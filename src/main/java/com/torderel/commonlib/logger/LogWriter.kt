/*
 * Appends text lines to one log file in the app's external Downloads files directory. The
 * constructor resolves the file and creates it once. writeData then launches on the given scope,
 * switches to the I/O context and appends while holding a lock on the companion object, so writes
 * from every instance are serialized.
 */
package com.torderel.commonlib.logger

import android.content.Context
import android.os.Environment
import com.torderel.commonlib.di.IoDispatcher
import com.torderel.commonlib.di.MainScope
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogWriter(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineContext,
    @MainScope private val scope: CoroutineScope
) {

    private val logFile: File

    companion object {
        private const val LOG_FILE_NAME = "log.txt"
    }

    init {
        logFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), LOG_FILE_NAME)
        logFile.parentFile?.let {
            if (!it.exists()) {
                it.mkdirs()
            }
            if (!logFile.exists()) {
                logFile.createNewFile()
            }
        }
    }

    fun writeData(data: String?) {
        // Lines are dropped silently when the file is missing (for example, if creating it in init
        // failed) or when the text is null, empty or whitespace.
        if (!logFile.exists() || data.isNullOrBlank()) return
        scope.launch {
            withContext(ioDispatcher) {
                // 所有实例共用伴生对象作为写文件的锁
                synchronized(LogWriter) {
                    try {
                        logFile.appendText("$data\n")
                    } catch (e: Exception) {
                        println(e)
                    }
                }
            }
        }
    }
}
