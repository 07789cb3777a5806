/*
 * Asks the agreement view model for the user's agreement info on a tapped area, then either shows
 * the signing prompt or finishes the agreement step.
 */
package com.torderel.minicashbox.ui.home

import com.torderel.cashbox_net_lib.request.agreement.hexiaoquan.AgreementInfoRequestBody
import com.torderel.cashbox_net_lib.response.agreement.hexiaoquan.GetAgreementInfoResponse
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.openplatform.model.UserModel

internal suspend fun HomeFragment.handleAreaClickRequest(
    userInfo: UserModel?,
    itemArea: PrefectureItemList
) {
    val response = agreementViewModel.requestGetAgreementInfo(
        AgreementInfoRequestBody(
            userInfo?.source,
            userInfo?.userId,
            "thirdParty",
            itemArea.itemName.orEmpty(),
            userInfo?.userToken
        )
    )

    // A non-success response or a null body leaves agreementInfo null, which falls to the else
    // branch and finishes the step without showing an agreement.
    val agreementInfo = (response as? ApiSuccessResponse<*>)?.response?.body() as GetAgreementInfoResponse?
    val responseInfo = agreementInfo?.data

    //需要签署协议
    if (responseInfo?.agreementStatus == "0") {
        showNeedSignAgreementInfo(responseInfo.agreementContent, itemArea)
    } else {
        finishAgreementStep()
    }
}
