/*
 * Adapts callback-style request methods of AreaDataSource, MessageDataSource and
 * PrivacyProtocolRemoteDataSource into suspend functions that return each method's ApiResponse.
 * Each extension passes the caller's current continuation to the member inside
 * suspendCoroutineUninterceptedOrReturn. If the member returns COROUTINE_SUSPENDED, the caller
 * waits until the member resumes that continuation. Any other return value becomes the result at
 * once. The extensions add no checks, retries or error handling, so null bodies and thrown
 * exceptions pass through unchanged.
 */
package com.torderel.minicashbox.datasource.remote

import com.torderel.cashbox_net_lib.request.area.AreaConfigRequestBody
import com.torderel.cashbox_net_lib.request.area.AreaGetConfigUpdateIdRequestBody
import com.torderel.cashbox_net_lib.request.area.MissionAreaRequestBody
import com.torderel.cashbox_net_lib.request.area.SceneMessageCallbackBody
import com.torderel.cashbox_net_lib.request.area.ServiceCenterRequestBody
import com.torderel.cashbox_net_lib.request.config.SystemKeyConfigRequestBody
import com.torderel.cashbox_net_lib.request.message.MessageCenterCommonListBody
import com.torderel.cashbox_net_lib.request.message.MessageGeneralBody
import com.torderel.cashbox_net_lib.request.message.MessageNotifyBody
import com.torderel.cashbox_net_lib.request.message.MessageQueryBody
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response
import com.torderel.cashbox_net_lib.response.area.AreaConfigResponse
import com.torderel.cashbox_net_lib.response.area.AreaGetConfigUpdateIdResponse
import com.torderel.cashbox_net_lib.response.area.MissionAreaResponse
import com.torderel.cashbox_net_lib.response.area.ServiceCenterResponse
import com.torderel.cashbox_net_lib.response.config.SystemKeyConfigResponse
import com.torderel.cashbox_net_lib.response.guide.IsShowGuideJudgeResponse
import com.torderel.cashbox_net_lib.response.message.MessageCenterCommonListResponse
import com.torderel.cashbox_net_lib.response.message.MessageGeneralResponse
import com.torderel.cashbox_net_lib.response.message.MessageNotifyResponse
import com.torderel.cashbox_net_lib.response.message.MessageQueryResponse
import com.torderel.commonlib.network.response.ApiResponse
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * These Java classes pass results through a trailing Continuation; the extensions below give
 * Kotlin callers the suspend form of the methods they call.
 */

// AreaDataSource
suspend fun AreaDataSource.requestBusinessConfigV1AreaData(request: AreaConfigRequestBody?): ApiResponse<AreaConfigResponse> =
    suspendCoroutineUninterceptedOrReturn { requestBusinessConfigV1AreaData(request, it) }

/**
 * The inner call carries the continuation as an extra argument, so it resolves to the member
 * method and not back to this extension.
 */
suspend fun AreaDataSource.requestConfigV1AreaData(request: AreaConfigRequestBody?): ApiResponse<AreaConfigResponse> =
    suspendCoroutineUninterceptedOrReturn { requestConfigV1AreaData(request, it) }

/**
 * The continuation is handed over uninterceptored, so whichever thread the member resumes on is
 * where the caller continues. No dispatcher switch is added here.
 */
suspend fun AreaDataSource.requestGetConfigUpdateIds(request: AreaGetConfigUpdateIdRequestBody?): ApiResponse<AreaGetConfigUpdateIdResponse> =
    suspendCoroutineUninterceptedOrReturn { requestGetConfigUpdateIds(request, it) }

/**
 * Takes no request body, so the continuation is the only argument the member receives.
 */
suspend fun AreaDataSource.requestIsShowGuideJudge(): ApiResponse<IsShowGuideJudgeResponse> =
    suspendCoroutineUninterceptedOrReturn { requestIsShowGuideJudge(it) }

suspend fun AreaDataSource.requestQueryMission(request: MissionAreaRequestBody?): ApiResponse<MissionAreaResponse> =
    suspendCoroutineUninterceptedOrReturn { requestQueryMission(request, it) }

/**
 * Whatever the block returns is cast to the declared ApiResponse type without a check, so a
 * different type would only fail where the caller uses it.
 */
suspend fun AreaDataSource.requestSceneMessageCloseCallBack(body: SceneMessageCallbackBody?): ApiResponse<BaseSuccess1Response> =
    suspendCoroutineUninterceptedOrReturn { requestSceneMessageCloseCallBack(body, it) }

suspend fun AreaDataSource.requestServiceCenterArea(request: ServiceCenterRequestBody?): ApiResponse<ServiceCenterResponse> =
    suspendCoroutineUninterceptedOrReturn { requestServiceCenterArea(request, it) }

// MessageDataSource
suspend fun MessageDataSource.requestMessageCenterCommonList(body: MessageCenterCommonListBody?): ApiResponse<MessageCenterCommonListResponse> =
    suspendCoroutineUninterceptedOrReturn { requestMessageCenterCommonList(body, it) }

/**
 * A null body is forwarded as is. Whether null is accepted is left to MessageDataSource.
 */
suspend fun MessageDataSource.requestMessageGeneral(body: MessageGeneralBody?): ApiResponse<MessageGeneralResponse> =
    suspendCoroutineUninterceptedOrReturn { requestMessageGeneral(body, it) }

suspend fun MessageDataSource.requestMessageNotify(body: MessageNotifyBody?): ApiResponse<MessageNotifyResponse> =
    suspendCoroutineUninterceptedOrReturn { requestMessageNotify(body, it) }

/**
 * Same shape as the other message calls: one body in, one typed ApiResponse out.
 */
suspend fun MessageDataSource.requestMessageQuery(body: MessageQueryBody?): ApiResponse<MessageQueryResponse> =
    suspendCoroutineUninterceptedOrReturn { requestMessageQuery(body, it) }

// PrivacyProtocolRemoteDataSource
suspend fun PrivacyProtocolRemoteDataSource.requestSystemKeyConfig(body: SystemKeyConfigRequestBody?): ApiResponse<SystemKeyConfigResponse> =
    suspendCoroutineUninterceptedOrReturn { requestSystemKeyConfig(body, it) }
