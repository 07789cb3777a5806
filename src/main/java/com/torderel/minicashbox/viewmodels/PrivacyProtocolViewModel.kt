/*
 * Holds privacy-agreement state and three server config lookups for the UI. Suspend loaders return
 * flags straight from the repository, while the save and clear calls run as fire-and-forget
 * coroutines. Each request method launches in viewModelScope, asks the repository for one key's
 * config, and posts the result to its own LiveData, which the UI observes.
 */
package com.torderel.minicashbox.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torderel.cashbox_net_lib.request.config.SystemKeyConfigRequestBody
import com.torderel.cashbox_net_lib.response.config.SystemKeyConfigResponse
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.minicashbox.repository.PrivacyProtocolRepository
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.util.DeviceUtil
import kotlinx.coroutines.launch

class PrivacyProtocolViewModel(application: Application,
                               private val repository: PrivacyProtocolRepository) : AndroidViewModel(application) {

    /**
     * Holds the whole ApiResponse, failures included, so observers must check the response type
     * themselves.
     */
    var privacyProtocolConfigLiveData = MutableLiveData<ApiResponse<SystemKeyConfigResponse>>()

    var permissionDescConfigLiveData = MutableLiveData<ApiResponse<SystemKeyConfigResponse>>()

    var isShowSelfRegisterLiveData = MutableLiveData<Boolean>()

    suspend fun loadPrivacyProtocolIsBeforeLoad(): Boolean {
        return repository.loadPrivacyProtocolIsBeforeLoad()
    }

    /**
     * Returns the launched Job, so a caller can join it when the saved flag must be stored before
     * a later load.
     */
    fun saveUserAgreePrivacyProtocol() = viewModelScope.launch {
        repository.saveUserAgreePrivacyProtocol()
    }

    fun clearUserAgreePrivacyProtocol() = viewModelScope.launch {
        repository.clearUserAgreePrivacyProtocol()
    }

    suspend fun loadUserIsAgreePrivacyProtocol(): Boolean {
        return repository.loadUserIsAgreePrivacyProtocol()
    }

    fun saveAgreePrivacyProtocolFinishLoad() = viewModelScope.launch {
        repository.saveAgreePrivacyProtocolFinishLoad()
    }

    fun requestPermissionDescSystemKeyConfig() {
        viewModelScope.launch {
            val cash = CashBoxContext.getsInstance().userInfo
            // A missing user gives a null token, which is still sent with the request.
            val request = SystemKeyConfigRequestBody(cash?.userToken, "permissionDesc")
            val response = repository.requestSystemKeyConfig(request)
            permissionDescConfigLiveData.value = response
        }
    }

    fun requestPrivacyProtocolSystemKeyConfig() {
        viewModelScope.launch {
            // Passes only the key by name, so the body's other fields keep their defaults.
            val request = SystemKeyConfigRequestBody(key = "privacyProtocol")
            val response = repository.requestSystemKeyConfig(request)
            privacyProtocolConfigLiveData.value = response
        }
    }

    /**
     * 查询是否需要显示自主注册
     */
    fun requestIsShowSelfRegister() {
        // The key carries the app version, so app version 2.1.0 asks for isShowSelfRegister2.1.0
        // and each version has its own setting.
        val key = "isShowSelfRegister" + DeviceUtil.getAppVersionName(getApplication())
        viewModelScope.launch {
            val request = SystemKeyConfigRequestBody(key = key)
            val response = repository.requestSystemKeyConfig(request)
            // Any response that is not ApiSuccessResponse, or that lacks body or data, gives null
            // here.
            val isShow = if (response is ApiSuccessResponse) response.response?.body()?.data?.isShow else null
            // Observers hear nothing when the request fails or isShow is null, so the previous
            // value stays. Only STATUS_IS_SHOW_SELF_REGISTER ("1") means true.
            isShow?.let { isShowSelfRegisterLiveData.value = it == SystemKeyConfigResponse.STATUS_IS_SHOW_SELF_REGISTER }
        }
    }

}
