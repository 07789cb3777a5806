/*
 * Keeps the signed-in user's tokens fresh for as long as the service lives. On creation it
 * launches an endless loop in the service's lifecycleScope on the injected IO dispatcher. Each
 * pass waits Consts.TIME_MILLIS_TOKEN_REFRESH milliseconds, then reads the current user from
 * CashBoxContext, and skips the pass if either token is blank. Otherwise it calls
 * loginRepository.refreshToken and hands the result to handleResponse, which writes the new values
 * back onto that same UserModel. The loop stops only when the lifecycle scope is cancelled as the
 * service is destroyed.
 */
package com.torderel.minicashbox.service

import android.content.Context
import android.content.Intent

import androidx.lifecycle.lifecycleScope

import com.torderel.cashbox_net_lib.request.merchant.TokenRequestBody
import com.torderel.cashbox_net_lib.response.merchant.TokenResponse
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiErrorResponse
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.minicashbox.di.IoDispatcher
import com.torderel.minicashbox.lifecycle.activitylifecallback.CurrentActivityLifeCallBack
import com.torderel.minicashbox.repository.LoginRepository
import com.torderel.minicashbox.utils.Consts
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.model.UserModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.torderel.minicashbox.repository.refreshToken

/**
 * 刷新token的服务, 定时自动刷新token
 */
@AndroidEntryPoint
class RefreshTokenService : Hilt_RefreshTokenService() {

    @Inject
    lateinit var loginRepository: LoginRepository

    /**
     * The qualifier selects the dispatcher that the refresh loop runs on.
     */
    @IoDispatcher
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var activityLifeCallBack: CurrentActivityLifeCallBack

    /**
     * 处理刷新token的结果
     */
    private fun handleResponse(
        apiResponse: ApiResponse<TokenResponse>?,
        userModel: UserModel?
    ) {
        (apiResponse as? ApiSuccessResponse<TokenResponse>)?.response
            ?.body()
            ?.data
            ?.let { tokenResponse ->
                // 成功获取数据之后, 将accessExpiration和userToken回写到用户信息中
                userModel?.apply {
                    this.accessExpiration = tokenResponse.accessExpiration
                }

                // The expiry is always overwritten when data arrives, but the user token is
                // replaced only if non-blank, so a blank reply cannot erase a working token.
                if (!tokenResponse.userToken.isNullOrBlank()) {
                    userModel?.apply {
                        this.userToken = tokenResponse.userToken
                    }
                }

            } ?: run {
            // This branch also covers a success with a null body or data and a null apiResponse
            // from a caught exception; in those cases the cast yields null and the log shows null.
            Log.error("刷新token接口返回的错误码 : ${(apiResponse as? ApiErrorResponse<TokenResponse>)?.errorCode}")
        }
    }

    /**
     * 开启定时刷新
     */
    private fun startRefreshToken() {
        Log.debug("刷新token数据的服务开启")

        lifecycleScope.launch(ioDispatcher) {
            while (true) {

                Log.debug("刷新token的等待时间 : ${Consts.TIME_MILLIS_TOKEN_REFRESH}")
                // The delay comes before the request, so the first refresh happens one full
                // interval after the service starts, not immediately.
                delay(Consts.TIME_MILLIS_TOKEN_REFRESH)

                // The user is re-read on every pass, so a login or logout between passes is picked
                // up.
                val userModel = CashBoxContext.getsInstance().userInfo

                // refreshToken 和 userToken
                val tokenRequestBody = TokenRequestBody(userModel?.refreshToken ?: "", userModel?.userToken ?: "")

                // 如果refreshToken或者userToken为空, 则不进行刷新
                if (tokenRequestBody.refreshToken.isBlank() || tokenRequestBody.userToken.isBlank()) {
                    // Skipping loops back to the delay, so the next attempt waits another full
                    // interval.
                    continue
                }

                // Any exception becomes null, so a failed request is only logged and the loop
                // keeps running.
                val apiResponse = try {
                    loginRepository.refreshToken(tokenRequestBody)
                } catch (e: Exception) {
                    null
                }
                // Results are written to the UserModel read before the request, not to any user
                // object set later.
                handleResponse(apiResponse, userModel)

            }
        }

    }

    override fun onCreate() {
        super.onCreate()
        // onCreate runs once per service instance, so repeated startRefreshTokenService calls do
        // not start extra loops.
        startRefreshToken()
    }

    companion object {
        fun startRefreshTokenService(context: Context) {
            context.startService(Intent(context, RefreshTokenService::class.java))
        }

        fun stopRefreshTokenService(context: Context) {
            val serviceIntent = Intent(context, RefreshTokenService::class.java)
            try {
                // Any Throwable from stopService is only logged, so stopping never crashes the
                // caller.
                context.stopService(serviceIntent)
            } catch (e: Throwable) {
                Log.error(e, e.message)
            }
        }
    }

}
