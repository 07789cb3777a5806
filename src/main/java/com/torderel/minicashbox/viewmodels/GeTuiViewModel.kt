/*
 * Passes a cid to the repository's device-info upload inside viewModelScope and returns the Job so
 * callers can join or cancel it; clearing the ViewModel also cancels it.
 */
package com.torderel.minicashbox.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torderel.minicashbox.repository.AppGlobalRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.torderel.minicashbox.repository.requestUploadDeviceInfo

class GeTuiViewModel(
    private val appGlobalRepository: AppGlobalRepository
) : ViewModel() {

    fun requestUploadDeviceInfo(cid: String): Job {
        return viewModelScope.launch {
            appGlobalRepository.requestUploadDeviceInfo(cid)
        }
    }
}
