/*
 * Reports, for one service item key, whether a guide page should show, with isShow as a nullable
 * string meant to be compared with SHOW_GUIDE.
 */
package com.torderel.cashbox_net_lib.response.guide

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

data class IsShowGuideJudgeResponse(
    var serviceItemKey: String?,
    var isShow: String?
) : BaseSuccess1Response() {
    companion object {
        const val SHOW_GUIDE = "1"  //是否显示引导页 1=显示引导页,否则不显示
    }
}
