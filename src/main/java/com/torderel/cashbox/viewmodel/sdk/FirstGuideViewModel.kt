/*
 * Counts a number of seconds down to zero, one step per second, and exposes the remaining time and
 * whether it has run out. resetTime cancels any running countdown, stores a new start value and
 * starts again. stop cancels the job but keeps the current value.
 */
package com.torderel.cashbox.viewmodel.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torderel.commonlib.logger.Log
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FirstGuideViewModel: ViewModel() {
    private var waitJob: Job? = null
    private val _waitTimeFlow = MutableStateFlow<Int?>(null)
    /**
     * Emits true once the count is zero or below; the !! needs a value set by resetTime before
     * anyone collects.
     */
    private val _waitTimeIsFinishFlow = _waitTimeFlow.asStateFlow().map { it!! <= 0 }

    val waitTimeFlow: Flow<Int?> = _waitTimeFlow.asStateFlow()

    val waitTimeIsFinishFlow: Flow<Boolean>
        get() = _waitTimeIsFinishFlow

    fun resetTime(time: Int) {
        stop()
        _waitTimeFlow.value = time
        start()
    }

    fun start() {
        // Only a positive count launches a job, so resetTime(0) publishes 0 without counting.
        if (_waitTimeFlow.value != null && _waitTimeFlow.value!! > 0)
            waitJob = viewModelScope.launch {
                if (_waitTimeFlow.value!! > 0) {
                    // The first step comes a full second after start: resetTime(3) emits 3, then
                    // 2, 1 and 0 at one-second intervals, and the loop ends at 0.
                    delay(1000)
                    while (true) {
                       // Stops the loop promptly once stop has cancelled the job.
                       ensureActive()
                        _waitTimeFlow.value = _waitTimeFlow.value!! - 1
                        if (_waitTimeFlow.value!! <= 0) {
                            break
                        }
                        delay(1000)
                    }
                }
            }
    }

    fun stop() {
        try {
            waitJob?.let {
                if (it.isActive && !it.isCancelled)
                    it.cancel()
            }
        } catch (e: Exception) {
            Log.error(e.message)
        }
    }

}
