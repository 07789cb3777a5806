/*
 * Gives the UI the location LiveData and Flow, which it takes from LocationRepository once at
 * construction, and forwards calls to that repository. startLocation launches the repository's
 * coroutine-based location request in viewModelScope, and isAmapLocationSuccess passes straight
 * through as a suspend call.
 */
package com.torderel.minicashbox.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocation
import com.torderel.minicashbox.repository.LocationRepository
import kotlinx.coroutines.launch

/**
 * @param repository LocationRepository
 */
open class LocationViewModel(private val repository: LocationRepository) : ViewModel() {
    /** 定位信息的LiveData，可以提供给UI层观察 */
    open val locationLiveData: MutableLiveData<AMapLocation> = repository.locationLiveData

    /** 定位信息的Flow，支持协程 */
    open val locationFlow = repository.locationFlow

    /**
     * 判断是否定位成功
     * @param location 高德定位结果
     * @return true 定位成功 false 定位失败
     */
    suspend fun isAmapLocationSuccess(location: AMapLocation?): Boolean {
        return repository.isAmapLocationSuccess(location)
    }

    /**
     * 在ViewModel中开始定位
     */
    fun startLocation() {
        viewModelScope.launch {
            repository.startLocationWithCoroutine()
        }
    }

}
