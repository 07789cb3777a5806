/*
 * Decides whether the notification permission dialog should be shown, and records when it was
 * shown. Each collection of the flow reads the stored last-shown time once and emits true only if
 * that time is earlier than currentDayFirstMillis(). The save method writes the current time in
 * viewModelScope, so the write does not block the caller.
 */
package com.torderel.minicashbox.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torderel.minicashbox.repository.NotificationRepository
import com.torderel.minicashbox.utils.currentDayFirstMillis
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import com.torderel.minicashbox.repository.loadPermissionDialogLastTimeShow
import com.torderel.minicashbox.repository.savePermissionDialogLastTimeShow

class NotificationViewModel(
    private val notificationRepository: NotificationRepository
) : ViewModel() {

    val showPermissionDialogFlow: Flow<Boolean> = flow {
        val lastTime = notificationRepository.loadPermissionDialogLastTimeShow()
        emit(lastTime < currentDayFirstMillis())
    }

    fun savePermissionDialogLastTimeShow() {
        viewModelScope.launch {
            notificationRepository.savePermissionDialogLastTimeShow(System.currentTimeMillis())
        }
    }
}
