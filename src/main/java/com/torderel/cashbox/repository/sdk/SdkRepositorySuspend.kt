/*
 * Each function hands the caller's own continuation to the repository method of the same name and
 * returns what that method returns. A plain value ends the call at once. The COROUTINE_SUSPENDED
 * marker makes the caller wait until the repository resumes that continuation.
 */
package com.torderel.cashbox.repository.sdk

import com.torderel.cashbox.datasource.sdk.local.UserDataSource
import com.torderel.cashbox_net_lib.request.device.RecordMchtDeviceBody
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response
import com.torderel.commonlib.network.response.ApiResponse
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * DeviceRepository and UserRepository pass results through a trailing Continuation; these give
 * Kotlin callers the suspend form of the methods they call.
 */

suspend fun DeviceRepository.requestRecordMchtDevice(body: RecordMchtDeviceBody): ApiResponse<BaseSuccess1Response> =
    suspendCoroutineUninterceptedOrReturn { requestRecordMchtDevice(body, it) }

suspend fun DeviceRepository.loadDeviceId(): String = suspendCoroutineUninterceptedOrReturn { loadDeviceId(it) }

suspend fun DeviceRepository.isRoot(): Boolean = suspendCoroutineUninterceptedOrReturn { isRoot(it) }

/**
 * A null UserInfo is a normal result here, not a failure, so callers must handle it.
 */
suspend fun UserRepository.loadUserInfo(): UserDataSource.UserInfo? = suspendCoroutineUninterceptedOrReturn { loadUserInfo(it) }

suspend fun UserRepository.saveUserInfo(userInfo: UserDataSource.UserInfo?): Unit =
    suspendCoroutineUninterceptedOrReturn { saveUserInfo(userInfo, it) }

suspend fun UserRepository.deleteUserInfo(): Unit = suspendCoroutineUninterceptedOrReturn { deleteUserInfo(it) }
