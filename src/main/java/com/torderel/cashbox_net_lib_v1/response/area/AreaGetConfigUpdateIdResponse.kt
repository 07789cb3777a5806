package com.torderel.cashbox_net_lib_v1.response.area

import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse

/**
 * 获取位置的配置id
 */
data class AreaGetConfigUpdateIdResponse(
    val areaUpdateInfosList: List<UpdateInfos>?
) : CashBoxResponse()
