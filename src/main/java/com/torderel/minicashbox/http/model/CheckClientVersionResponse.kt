/*
 * Model for the client version check response, with nullable update details whose force field
 * holds one of the codes in the companion.
 */
package com.torderel.minicashbox.http.model

import com.torderel.openplatform.network.model.BaseResponse

class CheckClientVersionResponse : BaseResponse() {
    var data: Data? = null

    data class Data(
        var content: String?,
        var apkUrl: String?,
        var fileSize: Long?,
        var fileMD5: String?,
        var force: String?, // 1 推荐 2强制更新
        var version: String?
    ) {
        /**
         * UPDATE_NO_NEED adds a "0" code beside the two listed on force.
         */
        companion object {
            const val UPDATE_NO_NEED = "0" // 无需更新
            const val UPDATE_PROMPT = "1" // 推荐更新
            const val UPDATE_FORCE = "2" // 强制更新
        }
    }
}
