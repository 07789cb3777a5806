/*
 * Checks whether the user must sign the service agreement for a chosen area. It sends the user's
 * identity and the area's item name, reads the agreement status from a successful response, and
 * shows the agreement content when the status is unsigned. Every other outcome, including a failed
 * request, goes straight to finishAgreementStep with the same area and position.
 */
package com.torderel.minicashbox.ui.homepay

import com.torderel.cashbox_net_lib.request.agreement.hexiaoquan.AgreementInfoRequestBody
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.openplatform.model.UserModel

internal suspend fun HomePayFragment.loadServiceAgreement(userModel: UserModel, areaData: PrefectureItemList, currentPosition: Int){
    // A missing area item name becomes an empty item key, so the request is still sent.
    val requestBody = AgreementInfoRequestBody(
        source = userModel.source,
        userId = userModel.userId,
        groupType = "thirdParty",
        itemKey = areaData.itemName ?: "",
        userToken = userModel.userToken
    )

    // A non-success result, or a success whose body is null, leaves this null, which falls into
    // the finishing branch below.
    val getAgreementInfoResponse = when (val result = agreementViewModel.requestGetAgreementInfo(requestBody)) {
        is ApiSuccessResponse -> {
            result.response?.body()
        }
        else -> {
            null
        }
    }

    // Anything other than an unsigned status (including a failed request) finishes the step
    when (getAgreementInfoResponse?.data?.agreementStatus) {
        "0" -> {
            showNeedSignAgreementInfo(
                getAgreementInfoResponse?.data?.agreementContent, areaData, currentPosition
            )
        }
        else -> {
            finishAgreementStep(areaData, currentPosition)
        }
    }
}
