/*
 * Submits the user's consent for an area's agreement, then finishes the agreement step with the
 * same area and position.
 */
package com.torderel.minicashbox.ui.homepay

import com.torderel.cashbox_net_lib.request.agreement.hexiaoquan.SubmitAgreementInfoRequestBody
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.openplatform.box.CashBoxContext

internal suspend fun HomePayFragment.submitSignAgreement(itemArea: PrefectureItemList, currentPosition: Int){
    // The user identity comes from the shared CashBoxContext instance rather than from a
    // caller-supplied model.
    val userModel = CashBoxContext.getsInstance().userInfo
    val requestBody = SubmitAgreementInfoRequestBody(
        userModel.source, userModel.userId, "thirdParty", itemArea.itemName ?: "", userToken = userModel.userToken
    )

    // 提交签署同意协议按钮，上报到后台
    agreementViewModel.requestSubmitAgreementInfo(requestBody)

    // The step finishes whatever the submit returned, because its result is never checked.
    finishAgreementStep(itemArea, currentPosition)
}
