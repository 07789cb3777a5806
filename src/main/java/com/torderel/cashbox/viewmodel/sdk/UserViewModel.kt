/*
 * Holds the stored user info for the UI and passes save, load and delete requests to the
 * repository, each in its own coroutine on viewModelScope. Only loadUserInfo updates the exposed
 * flow.
 */
package com.torderel.cashbox.viewmodel.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torderel.cashbox.datasource.sdk.local.UserDataSource
import com.torderel.cashbox.repository.sdk.UserRepository
import com.torderel.cashbox.repository.sdk.deleteUserInfo
import com.torderel.cashbox.repository.sdk.loadUserInfo
import com.torderel.cashbox.repository.sdk.saveUserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UserViewModel(private val userRepository: UserRepository) : ViewModel() {

    /**
     * Null until loadUserInfo completes, and then the loaded info.
     */
    private val _userFlow = MutableStateFlow<UserDataSource.UserInfo?>(null)

    val userFlow: Flow<UserDataSource.UserInfo?> = _userFlow.asStateFlow()

    /**
     * Does not clear the flow, so collectors keep the old info until loadUserInfo runs again.
     */
    fun deleteUserInfo() {
        viewModelScope.launch {
            userRepository.deleteUserInfo()
        }
    }

    fun loadUserInfo() {
        viewModelScope.launch {
            _userFlow.value = userRepository.loadUserInfo()
        }
    }

    /**
     * Fire-and-forget: the flow does not show the saved info until loadUserInfo is called.
     */
    fun saveUserInfo(info: UserDataSource.UserInfo) {
        viewModelScope.launch {
            userRepository.saveUserInfo(info)
        }
    }
}
