/*
 * Wraps the config endpoint's JSON body. isSuccess checks only code, so data may still be null
 * when it returns true.
 */
package com.torderel.minicashbox.customer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 服务端外层返回结构：code == "0" 视为成功，data 为配置实体。
 */
@Keep
data class CustomerServiceConfigEnvelope(
    @SerializedName("code") val code: String?,
    @SerializedName("data") val data: CustomerServiceConfig?,
) {
    /**
     * A null code or any code other than "0", such as "1", counts as failure.
     */
    val isSuccess: Boolean get() = code == CustomerServiceConfig.SUCCESS_CODE
}
