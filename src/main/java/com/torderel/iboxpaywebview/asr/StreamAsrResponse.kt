/*
 * Gson model of a streaming recognition reply; result stays null when absent.
 */
package com.torderel.iboxpaywebview.asr

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal data class StreamAsrResponse(
    @SerializedName("result")
    val result: StreamAsrResult? = null
)
