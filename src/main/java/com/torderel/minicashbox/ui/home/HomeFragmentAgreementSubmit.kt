package com.torderel.minicashbox.ui.home

import com.torderel.cashbox_net_lib.request.agreement.hexiaoquan.SubmitAgreementInfoRequestBody
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.openplatform.model.UserModel

/**
 * HomeFragment 扩展 - 提交协议信息
 */
internal suspend inline fun HomeFragment.submitAgreementInfo(firstStepData: UserModel?, cityData: PrefectureItemList) {
    // With a null firstStepData, source, mid and token are sent as null; a null itemName instead
    // becomes an empty cityCode.
    val requestBody = SubmitAgreementInfoRequestBody(
        source = firstStepData?.source,
        mid = firstStepData?.userId,
        authWay = "thirdParty",  // 第三方协议类型
        cityCode = cityData.itemName ?: "",
        token = firstStepData?.userToken,
    )
    agreementViewModel.requestSubmitAgreementInfo(requestBody)
    finishAgreementStep()
}
