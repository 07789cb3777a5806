/*
 * Records an analytics event through the Countly SDK after dropping unusable attributes and adding
 * the stored merchant number. The work runs on the default dispatcher. Any throwable, whether from
 * loading user info or from the SDK, is logged and swallowed, so callers never see a failure.
 */
package com.torderel.cashbox.datasource.sdk.remote

import com.torderel.cashbox.datasource.sdk.local.UserDataSource
import com.torderel.commonlib.di.DefaultDispatcher
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.utils.isNotNullAndBlank
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import ly.count.android.sdk.Countly

class CountlyDataSource(
    private val userDataSource: UserDataSource,
    @DefaultDispatcher private val defaultDispatcher: CoroutineContext
) {

    suspend fun sendDataToCountly(eventName: String, otherData: Map<String, Any?> = emptyMap()) {
        withContext(defaultDispatcher) {
            try {
                // Drops blank keys, null values and blank strings; for {"a" to "", "b" to null,
                // "c" to 3} only "c" is kept.
                val tempData = otherData.filter {
                    it.key.isNotNullAndBlank()
                }.filter {
                    it.value != null
                }.filter {
                    when (val value = it.value) {
                        is String -> {
                            value.isNotNullAndBlank()
                        }
                        else -> {
                            true
                        }
                    }
                }.toMutableMap()

                val userInfo = userDataSource.loadUserInfo()
                val merchantNo = userInfo?.merchantNo

                // When present, the merchant number overwrites any caller-supplied entry under the
                // same key.
                if (merchantNo.isNotNullAndBlank()) {
                    tempData[MERCHANT_NUMBER] = merchantNo
                }
                // If events() returns null nothing is recorded; each call counts as one
                // occurrence.
                Countly.sharedInstance().events()?.recordEvent(eventName, tempData, 1)
            } catch (throwable: Throwable) {
                Log.error(throwable, throwable.message)
            }
        }
    }

    companion object {
        private const val MERCHANT_NUMBER = "mchtNo"
    }
}
