/*
 * Recognized text plus per-utterance pieces; fields whose JSON keys are missing stay null.
 */
package com.torderel.iboxpaywebview.asr

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal data class StreamAsrResult(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("utterances")
    val utterances: List<StreamAsrUtterance>? = null
)
