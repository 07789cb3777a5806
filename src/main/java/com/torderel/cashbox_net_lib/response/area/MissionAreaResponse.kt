/*
 * Wraps an optional Data whose status string is matched against the STATUS_ constants. With no
 * override, Data keeps the generated data-class equality.
 */
package com.torderel.cashbox_net_lib.response.area

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

/**
 * mission检查
 * <p>
 * status       查询状态(0：未完成任务 1：完成任务)
 * id           未完成任务id
 *
 */
data class MissionAreaResponse(var data: Data?) : BaseSuccess1Response() {

    data class Data(
        var status: String?,
        var id: String?
    ) {

        companion object {
            /* 未完成任务 */
            const val STATUS_NOT_FINISH = "0"

            /* 完成任务 */
            const val STATUS_FINISH = "1"
        }
    }

}
