/*
 * Runs device safety checks and records the merchant device for the screen. checkSafePhone asks
 * the repository first about an emulator and then about root. It returns the verdict and also
 * publishes it to a state flow. requestRecordMchtDevice fetches the device id and sends it with
 * the user token from viewModelScope.
 */
package com.torderel.cashbox.viewmodel.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torderel.cashbox.repository.sdk.DeviceRepository
import com.torderel.cashbox.repository.sdk.isRoot
import com.torderel.cashbox.repository.sdk.loadDeviceId
import com.torderel.cashbox.repository.sdk.requestRecordMchtDevice
import com.torderel.cashbox_net_lib.request.device.RecordMchtDeviceBody
import com.torderel.commonlib.di.IoDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DeviceViewModel(
    private val repository: DeviceRepository,
    @IoDispatcher val ioDispatcher: CoroutineContext
) : ViewModel() {

    /**
     * isSafe is false when a check fails, with desc giving the reason; a safe result carries an
     * empty desc.
     */
    data class CheckSafePhoneData(val isSafe: Boolean, val desc: String)

    companion object {
        private const val DESC_PHONE_IS_EMULATOR = "检测到正在使用模拟器登录"
        private const val DESC_PHONE_IS_ROOT = "检测到在 root 环境中运行"
    }

    /**
     * Holds null until the first checkSafePhone call, and then the latest verdict.
     */
    private val _safePhoneCheckResultFlow: MutableStateFlow<CheckSafePhoneData?> = MutableStateFlow(null)

    val safePhoneCheckResultFlow: Flow<CheckSafePhoneData?> = _safePhoneCheckResultFlow.asStateFlow()

    suspend fun checkSafePhone(): CheckSafePhoneData {
            // The emulator check runs first, so a rooted emulator reports the emulator message.
            return if (repository.isEmulator())
                CheckSafePhoneData(false, DESC_PHONE_IS_EMULATOR).also {
                    _safePhoneCheckResultFlow.value = it
                }
            else {
                if (repository.isRoot())
                    CheckSafePhoneData(false, DESC_PHONE_IS_ROOT)
                else CheckSafePhoneData(true, "")
            }.also { _safePhoneCheckResultFlow.value = it }
    }

    suspend fun loadDeviceId():String{
        return repository.loadDeviceId()
    }

    fun requestRecordMchtDevice(userToken: String?){
        viewModelScope.launch {
            // A null token is sent as an empty string.
            val token = userToken ?: ""
            // The work runs in viewModelScope, so it is cancelled if the ViewModel is cleared
            // before it finishes.
            val deviceId = loadDeviceId()
            repository.requestRecordMchtDevice(RecordMchtDeviceBody(token, deviceId))
        }
    }
}
