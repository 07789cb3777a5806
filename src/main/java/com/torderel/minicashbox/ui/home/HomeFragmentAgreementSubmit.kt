package com.torderel.minicashbox.ui.home

import com.torderel.cashbox_net_lib.request.agreement.hexiaoquan.SubmitAgreementInfoRequestBody
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.openplatform.model.UserModel

/**
 * HomeFragment 扩展 - 提交协议信息
 */
internal suspend inline fun HomeFragment.submitAgreementInfo(firstStepData: UserModel?, cityData: PrefectureItemList) {
    // With a null firstStepData, source, userId and userToken are sent as null; a null itemName instead
    // becomes an empty itemKey.
    val requestBody = SubmitAgreementInfoRequestBody(
        source = firstStepData?.source,
        userId = firstStepData?.userId,
        groupType = "thirdParty",  // 第三方协议类型
        itemKey = cityData.itemName ?: "",
        userToken = firstStepData?.userToken,
    )
    agreementViewModel.requestSubmitAgreementInfo(requestBody)
    finishAgreementStep()
}
