/*
 * Collects streamed text fragments, cleans them of Markdown links, table markup and invalid
 * characters, splits them into pieces of at most 900 UTF-8 bytes, and sends the pieces to a
 * BigTtsManager session. Text starts in startSpeakingByMergeText, which adds it to a locked
 * buffer. The buffer is drained either at once, when a size or sentence threshold is reached, or
 * after an idle delay timed on the main-looper Handler. Each drain launches a coroutine that first
 * joins the previous one, so pieces reach the engine in arrival order. preStart must create and
 * start the engine before anything is spoken, and stopEngine schedules a delayed teardown that
 * also clears the shared singleton.
 */
package com.torderel.commonlib.utils.tts

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import com.torderel.commonlib.cache.ACache
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.utils.LiveDataBus
import com.torderel.commonlib.utils.commonScopeLaunch
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Normally obtained through with(), so one instance is shared by the process until teardown clears
 * it; the init block subscribes it to engine error events.
 */
class BigTtsHandler(private val application: Application) {
    /**
     * Runs the idle-flush timer and the delayed engine teardown on the main thread.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Becomes true only when the manager's startSession returns 0, and is reset by stopSession and
     * stopEngine.
     */
    private var isSessionActive = false
    /**
     * Holds fragments that have not been flushed yet. Every access is made under
     * mergeTextBufferLock, so appending and checking, or reading and clearing, happen as one step.
     */
    private val mergeTextBuffer = StringBuffer()
    private val mergeTextBufferLock = Any()
    @Volatile
    private var mergeTextIdleDelayMillis = DEFAULT_MERGE_TEXT_IDLE_DELAY_MILLIS
    /**
     * The most recent flush coroutine. Each new flush joins this job before sending, which forms a
     * chain of jobs.
     */
    private var mergeTextFlushJob: Job? = null

    @Synchronized
    private fun clearPendingMergeText() {
        Log.debug("tts clearPendingMergeText")
        try {
            handler.removeCallbacks(mergeTextFlushRunnable)
            mergeTextFlushJob?.cancel()
            mergeTextFlushJob = null
            synchronized(mergeTextBufferLock) {
                mergeTextBuffer.setLength(0)
            }
        } catch (e: Throwable) {
            Log.error("tts clearPendingMergeText error: $e")
        }
    }

    /**
     * Passes false because clearing here would cancel mergeTextFlushJob, which is the flush
     * coroutine making this call. A null result, from a missing manager or an exception, counts as
     * failure.
     */
    private fun ensureSessionStartedForTaskRequest(): Boolean {
        if (isSessionActive) {
            return true
        }
        val result = startSessionInternal(false)
        return result == 0
    }

    /**
     * 过滤 Markdown 表格单元格
     */
    private fun filterMarkdownTableFormat(input: String): String {
        // Leaves non-table lines as they are and flattens table rows into space-separated cells.
        // For example, "| a | b |" becomes "a b", and the row "|---|:--:|" is removed.
        return input.lineSequence()
            .mapNotNull { line ->
                val trimmed = line.trim()
                if (!isMarkdownTableLine(trimmed)) {
                    return@mapNotNull line
                }

                // trim('|') removes every leading and trailing pipe, and empty cells are dropped,
                // so "| a || b |" also yields "a b".
                val contentCells = trimmed.trim('|')
                    .split('|')
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }

                if (contentCells.isEmpty() || contentCells.all { isMarkdownTableSeparatorCell(it) }) {
                    null
                } else {
                    contentCells.joinToString(" ")
                }
            }
            .joinToString("\n")
    }

    /**
     * Turns "[see](page)" into "see", flattens tables, and then applies the manager's
     * deleteInvalidChar. When there is no manager that call returns null, so the result is empty.
     * Cancellation returns "", while any other error returns the original text unfiltered.
     */
    private suspend fun filterSensitiveWords(str: String?): String {
        var filteredText = str.orEmpty()
        return try {
            withContext(Dispatchers.IO) {
                // 过滤掉 Markdown 链接（如 [文本](链接)），保留文本内容但去除链接部分
                filteredText = markdownLinkRegex.replace(filteredText) { matchResult ->
                    matchResult.groupValues[1] // 只保留文本部分，去掉 (链接)
                }

                // 过滤 Markdown 表格单元格。表格 tts 没办法很好念出来
                filteredText = filterMarkdownTableFormat(filteredText)

                filteredText = deleteInvalidChar(filteredText) ?: ""

                filteredText
            }
        } catch (_: CancellationException) {
            ""
        } catch (e: Throwable) {
            Log.error("tts filterSensitiveWords error: $e")
            str.orEmpty()
        }
    }

    /**
     * Tries the punctuation marks in list priority, not by nearness. With 400 Chinese characters
     * the limit is 300; if '。' is at 120 and '，' at 290, the split falls at 121. The returned
     * index is one past the mark, so the mark stays with the first part. A match at index 0 is
     * skipped so that no part is empty.
     */
    private fun findBestTtsSplitIndex(text: String): Int {
        val maxEndIndex = findMaxEndIndexWithinTtsByteLimit(text)
        TTS_TASK_SPLIT_PUNCTUATIONS.forEach { punctuation ->
            val index = text.lastIndexOf(punctuation, maxEndIndex - 1)
            if (index > 0) {
                return index + 1
            }
        }
        return maxEndIndex
    }

    /**
     * Counts the characters whose running UTF-8 size stays within 900 bytes. That gives 900 for
     * ASCII text and 300 for three-byte Chinese characters. The result is never below 1, so
     * splitting always makes progress.
     */
    private fun findMaxEndIndexWithinTtsByteLimit(text: String): Int {
        var byteSize = 0
        var count = 0
        text.forEach { char ->
            byteSize += getUtf8ByteSize(char.toString())
            if (byteSize > MAX_TTS_TASK_TEXT_BYTES) {
                return count.coerceAtLeast(1)
            }
            count++
        }
        return text.length
    }

    /**
     * 空闲延时到达后刷新合并文本buffer
     */
    private val mergeTextFlushRunnable = Runnable {
        flushPendingMergeText()
    }

    /**
     * 将合并文本buffer刷新并发送到TTS
     */
    @Synchronized
    private fun flushPendingMergeText(stopSessionAfterFlush: Boolean = false) {
        handler.removeCallbacks(mergeTextFlushRunnable)
        val pendingText = synchronized(mergeTextBufferLock) {
            val text = mergeTextBuffer.toString()
            mergeTextBuffer.setLength(0)
            text
        }

        // With nothing to send, a requested session stop waits for any still-active flush, so the
        // session is not stopped while earlier text is being sent.
        if (pendingText.isBlank()) {
            if (stopSessionAfterFlush) {
                val previousFlushJob = mergeTextFlushJob
                if (previousFlushJob?.isActive == true) {
                    mergeTextFlushJob = commonScopeLaunch(
                        { _, throwable ->
                            Log.error("tts wait flush job error: $throwable")
                            stopSession()
                        }
                    ) {
                        try {
                            previousFlushJob?.join()
                            stopSession()
                        } catch (_: CancellationException) {
                        } catch (e: Throwable) {
                            Log.error("tts wait flush job error: $e")
                            stopSession()
                        }
                    }
                    // If this job is cancelled, the job it waits on is cancelled too, so one
                    // cancellation stops the whole chain.
                    mergeTextFlushJob?.invokeOnCompletion { cause ->
                        if (cause is CancellationException) previousFlushJob?.cancel()
                    }
                } else {
                    stopSession()
                }
            }
            return
        }

        val previousFlushJob = mergeTextFlushJob
        // Suppose fragments "A" and "B" are flushed in quick succession. B's job joins A's, so A
        // is filtered and sent before B.
        mergeTextFlushJob = commonScopeLaunch(
            { _, throwable ->
                Log.error("tts flush pending merge text error: $throwable")
                if (stopSessionAfterFlush) {
                    stopSession()
                }
            }
        ) {
            try {
                previousFlushJob?.let { job ->
                    if (job.isActive) {
                        job.join()
                    }
                }
                val text = filterSensitiveWords(pendingText)
                if (text.isBlank()) {
                    if (stopSessionAfterFlush) {
                        stopSession()
                    }
                    return@commonScopeLaunch
                }
                // If the session cannot start, this text is dropped, and no stop is attempted even
                // when one was requested.
                if (!ensureSessionStartedForTaskRequest()) {
                    Log.error("tts skip send text because session is not ready")
                    return@commonScopeLaunch
                }
                sendTextToTtsByParts(text)

                if (stopSessionAfterFlush) {
                    stopSession()
                }
            } catch (_: CancellationException) {

            } catch (e: Throwable) {
                Log.error("tts flush pending merge text error: $e")
                if (stopSessionAfterFlush) {
                    stopSession()
                }
            }
        }
        mergeTextFlushJob?.invokeOnCompletion { cause ->
            if (cause is CancellationException) previousFlushJob?.cancel()
        }
    }

    /**
     * For example, "a" is 1 byte and "中" is 3 bytes.
     */
    private fun getUtf8ByteSize(text: String): Int {
        return text.toByteArray(Charsets.UTF_8).size
    }

    private fun isMarkdownTableLine(line: String): Boolean {
        // Called on a trimmed line. A lone "|" passes both end checks but has only one pipe, so it
        // is not treated as a table line.
        return line.startsWith("|") && line.endsWith("|") && line.count { it == '|' } >= 2
    }

    private fun isMarkdownTableSeparatorCell(cell: String): Boolean {
        // Matches three or more dashes with optional colons, such as "---" or ":---:", but not
        // "--".
        return markdownTableSeparatorCellRegex.matches(cell)
    }

    /**
     * A failed part is logged and the remaining parts are still sent.
     */
    private fun sendTextToTtsByParts(text: String) {
        runCatching {
            splitTextForTtsTask(text).forEachIndexed { _, part ->
                try {
                    bigTtsManager?.startSpeakingByMergeText(part)
                } catch (e: Throwable) {
                    Log.error("tts send text part error: $e")
                }
            }
        }.onFailure { throwable ->
            Log.error("tts sendTextToTtsByParts error: $throwable")
        }
    }

    /**
     * At 900 bytes or more, flush. Below 600, wait. In between, flush if a sentence boundary
     * appears anywhere in the buffer. For example, 700 bytes containing '。' flushes at once, while
     * 700 bytes without one waits for the idle timer.
     */
    private fun shouldFlushBufferedTextImmediately(latestText: String): Boolean {
        val bufferedByteSize = getUtf8ByteSize(latestText)
        if (bufferedByteSize >= MAX_TTS_TASK_TEXT_BYTES) {
            return true
        }
        if (bufferedByteSize < STREAM_FORCE_FLUSH_TEXT_BYTES) {
            return false
        }
        return latestText.any { it in TTS_STREAM_FLUSH_BOUNDARIES }
    }

    /**
     * Text of 2000 ASCII bytes with no punctuation becomes parts of 900, 900 and 200 bytes. Each
     * part is trimmed, and blank parts are dropped.
     */
    private fun splitTextForTtsTask(text: String): List<String> {
        var remainingText = text.trim()
        if (remainingText.isEmpty()) {
            return emptyList()
        }
        if (getUtf8ByteSize(remainingText) <= MAX_TTS_TASK_TEXT_BYTES) {
            return listOf(remainingText)
        }

        val parts = mutableListOf<String>()
        while (getUtf8ByteSize(remainingText) > MAX_TTS_TASK_TEXT_BYTES) {
            val splitIndex = findBestTtsSplitIndex(remainingText)
            val part = remainingText.substring(0, splitIndex).trim()
            parts.add(part)
            remainingText = remainingText.substring(splitIndex).trimStart()
        }

        if (remainingText.isNotBlank()) {
            parts.add(remainingText)
        }
        return parts.filter { it.isNotBlank() }
    }

    /**
     * Returns the manager's code, or null when there is no manager or an exception occurs. If a
     * session is already active, the calling thread is blocked for one second before restarting.
     */
    private fun startSessionInternal(
        clearPendingMergeText: Boolean
    ): Int? {
        Log.debug("tts startSession")
        return try {
            if (clearPendingMergeText) {
                clearPendingMergeText()
            }

            // 会话仍处于活动状态时，先等待1秒
            if (isSessionActive) {
                Thread.sleep(1000)
            }

            val result = bigTtsManager?.startSession()
            isSessionActive = result == 0
            result
        } catch (e: Throwable) {
            Log.error("tts startSession error: $e")
            null
        }
    }

    fun deleteInvalidChar(msg: String): String? {
        return bigTtsManager?.deleteInvalidChar(msg)
    }

    /**
     * Clears the buffer first so that no queued text flushes after the pause. Returns null when
     * there is no manager or an exception occurs.
     */
    fun pause(): Int? {
        Log.debug("tts pause")
        try {
            clearPendingMergeText()
            return bigTtsManager?.pause()
        } catch (e: Exception) {
            Log.error("tts pause error: $e")
        }

        return null
    }

    /**
     * 监听通过 LiveDataBus 转发的停止 TTS 引擎事件
     */
    private val stopTtsEngineObserver: Observer<Boolean> =
        Observer { needDestroy ->
            if (needDestroy == true) {
                stopEngine()
            }
        }

    /**
     * Creates, configures, initialises and starts the engine only while no manager exists, so
     * userId is used only on creation. Later calls just clear the buffer and cancel speaking.
     */
    fun preStart(userId:String){
        try {
            clearPendingMergeText()
            if (bigTtsManager == null) {
                bigTtsManager = BigTtsManager(application, application)

                bigTtsManager?.createEngine()
                bigTtsManager?.configOptions(userId)
                bigTtsManager?.initEngine()
                bigTtsManager?.startEngine()
                LiveDataBus.get("stopTtsEngine",Boolean::class.java).observeForever(stopTtsEngineObserver)
            }

            // 重置音频播放器状态
            bigTtsManager?.cancelSpeaking()

        } catch (e: Throwable) {
            Log.error("tts preStart error: $e")
        }
    }

    fun setMergeTextIdleDelayMillis(delayMillis: Long) {
        // A negative delay becomes 0, which makes the flush run on the next main-loop pass.
        mergeTextIdleDelayMillis = delayMillis.coerceAtLeast(0L)
    }

    /**
     * Null before preStart and after teardown; most calls do nothing while it is null.
     */
    private var bigTtsManager: BigTtsManager? = null

    fun startSession(): Int? {
        // Unlike the internal start used by flushes, this call discards pending text first.
        return startSessionInternal(true)
    }

    /**
     * Each call restarts the idle timer, so text flushes only after a quiet period or as soon as a
     * threshold is reached. An empty fragment returns early and leaves the timer running.
     */
    fun startSpeakingByMergeText(text: String) {
        try {
            Log.debug("tts startSpeakingByMergeText: $text")
            if (text.isEmpty()) return
            val shouldFlushImmediately = synchronized(mergeTextBufferLock) {
                mergeTextBuffer.append(text)
                shouldFlushBufferedTextImmediately(mergeTextBuffer.toString())
            }
            if (shouldFlushImmediately) {
                handler.removeCallbacks(mergeTextFlushRunnable)
                flushPendingMergeText()
            } else {
                handler.removeCallbacks(mergeTextFlushRunnable)
                handler.postDelayed(mergeTextFlushRunnable, mergeTextIdleDelayMillis)
            }
        } catch (e: Throwable) {
            Log.error("tts startSpeakingByMergeText error: $e")
        }
    }

    /**
     * If the manager throws, isSessionActive keeps its old value. Returns null when there is no
     * manager.
     */
    fun stopSession(): Int? {
        Log.debug("tts stopSession")
        try {
            val result = bigTtsManager?.stopSession()
            isSessionActive = false
            return result
        } catch (e: Throwable) {
            Log.error("tts stopSession error: $e")
        }
        return null
    }

    /**
     * Tears the engine down and clears the singleton only when it still points to this instance,
     * so a newer handler is not discarded.
     */
    val runnable = Runnable {
        try {
            LiveDataBus.get("voice_engine_error", String::class.java).removeObserver(engineErrorObserver)
            bigTtsManager?.stopEngine()
            bigTtsManager?.destroyEngine()
            bigTtsManager = null
            // Clearing the singleton, when it still holds this instance, makes the next with()
            // call build a fresh handler with a new engine.
            synchronized(BigTtsHandler::class.java) {
                if (bigTtsHandler === this@BigTtsHandler) {
                    bigTtsHandler = null
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Collects onStop callbacks from every stopEngine call made before the teardown runs.
     */
    private val pendingStopCallbacks = mutableListOf<() -> Unit>()

    /**
     * Takes a snapshot and clears the list under the lock, then runs the callbacks outside it. For
     * example, two stopEngine calls within 100 ms give one teardown and both callbacks.
     */
    private val stopEngineRunnable = Runnable {
        runnable.run()
        val callbacks = synchronized(pendingStopCallbacks) {
            pendingStopCallbacks.toList().also { pendingStopCallbacks.clear() }
        }
        callbacks.forEach { it() }
    }


    /**
     * Sends buffered text right away without stopping the session, and only when a manager exists.
     */
    fun stopSpeech() {
        Log.debug("tts stopSpeech")
        if (bigTtsManager != null) {
            try {
                flushPendingMergeText(false)
            } catch (e: Throwable) {
                Log.error("tts stopSpeech error: $e")
                e.printStackTrace()
            }
        }
    }

    /**
     * 停止播放，延迟100ms后停止并销毁引擎，同时清空单例bigTtsHandler
     */
    fun stopEngine(onStop: () -> Unit={}) {
        Log.debug("tts stopEngine")
        try {
            clearPendingMergeText()
            bigTtsManager?.stopSpeaking()
            isSessionActive = false
            handler.removeCallbacks(runnable)
            handler.removeCallbacks(stopEngineRunnable)
            synchronized(pendingStopCallbacks) { pendingStopCallbacks.add(onStop) }
            handler.postDelayed(stopEngineRunnable, 100)
            LiveDataBus.get("stopTtsEngine",Boolean::class.java).removeObserver(stopTtsEngineObserver)
        } catch (e: Throwable) {
            Log.error("tts stopEngine error: $e")
            e.printStackTrace()
            onStop()
        }
    }

    /**
     * Stores the timbre and picks a resource id by the "S_" prefix. A blank style leaves the cache
     * unchanged, but the engine is still paused and torn down.
     */
    fun updateConfig(style: String?,onStopEngine:() ->Unit = {}) {
        Log.debug("tts updateConfig")
        if (!style.isNullOrBlank()){
            ACache.get(application).putString("key_store_timbre", style)
            if (style.startsWith("S_")){
                ACache.get(application).putString("cache_key_tts_resource_id_v1", "seed-icl-2.0")
            }else{
                ACache.get(application).putString("cache_key_tts_resource_id_v1", "seed-tts-2.0")
            }
        }

        pause()//切换音色时先暂停播放
        stopEngine(onStop = onStopEngine)//停止TTS引擎并销毁
    }

    /**
     * Any error message from the engine triggers a full engine stop.
     */
    private val engineErrorObserver: Observer<String> =
        Observer { msg ->
            Log.error("TTS 引擎接收到错误 : $msg")
            stopEngine()
        }

    /**
     * Placed after engineErrorObserver's declaration, because property initializers and init
     * blocks run in textual order, so the observer already exists when it is registered.
     */
    init {
        LiveDataBus.get("voice_engine_error", String::class.java).observeForever(engineErrorObserver)
    }

    companion object {
        /**
         * Byte cap for one piece sent to the engine; 600 is the lower threshold at which a
         * sentence boundary forces a flush.
         */
        private const val MAX_TTS_TASK_TEXT_BYTES = 900
        private const val DEFAULT_MERGE_TEXT_IDLE_DELAY_MILLIS = 1000L
        private const val STREAM_FORCE_FLUSH_TEXT_BYTES = 600
        /**
         * Listed in split priority order: sentence ends, then commas, then newline and space.
         */
        private val TTS_TASK_SPLIT_PUNCTUATIONS = charArrayOf(
            '。',
            '！',
            '？',
            '；',
            ';',
            '.',
            '!',
            '?',
            '，',
            ',',
            '\n',
            ' ',
        )
        /**
         * Only sentence-ending marks and newlines force an early flush; commas and spaces do not.
         */
        private val TTS_STREAM_FLUSH_BOUNDARIES = charArrayOf(
            '。',
            '！',
            '？',
            '；',
            ';',
            '.',
            '!',
            '?'
            ,'\n'
        )
        /**
         * Group 1 captures the link text, which is all that replacement keeps.
         */
        private val markdownLinkRegex = Regex("""\[([^\]]+)]\(([^)]*)\)""")
        private val markdownTableSeparatorCellRegex = Regex(""":?-{3,}:?""")
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        fun with(application: Application): BigTtsHandler {
            synchronized(BigTtsHandler::class.java) {
                if (bigTtsHandler == null) {
                    bigTtsHandler = BigTtsHandler(application)
                }
            }
            return bigTtsHandler!!
        }

        /**
         * Cleared by the teardown runnable, so the next with() call builds a fresh handler.
         */
        var bigTtsHandler: BigTtsHandler? = null
    }
}
