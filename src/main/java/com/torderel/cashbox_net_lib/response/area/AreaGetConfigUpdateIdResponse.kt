package com.torderel.cashbox_net_lib.response.area

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

/**
 * 获取配置更新 Id
 *
 */
data class AreaGetConfigUpdateIdResponse(
    val areaUpdateInfosList: List<UpdateInfos>?
) : BaseSuccess1Response()
