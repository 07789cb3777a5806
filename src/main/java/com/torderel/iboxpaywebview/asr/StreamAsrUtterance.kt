/*
 * One recognized utterance within a result, carrying only its nullable text.
 */
package com.torderel.iboxpaywebview.asr

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal data class StreamAsrUtterance(
    @SerializedName("text")
    val text: String? = null
)
