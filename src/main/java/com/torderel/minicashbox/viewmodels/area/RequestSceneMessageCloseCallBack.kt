/*
 * Sends a scene-message close callback for the current user through the view model's repository,
 * suspending until the repository call returns.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.request.area.SceneMessageCallbackBody
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.openplatform.box.CashBoxContext

suspend fun HomePayAreaViewModel.requestSceneMessageCloseCallBack(params: PrefectureItemList.CallBackParams?) {
    // Null params still send a body, with serviceId, behavior and msgId all null.
    repository.requestSceneMessageCloseCallBack(
        SceneMessageCallbackBody(
            CashBoxContext.getsInstance().userInfo?.userToken,
            params?.serviceId,
            params?.behavior,
            params?.msgId
        )
    )
}
