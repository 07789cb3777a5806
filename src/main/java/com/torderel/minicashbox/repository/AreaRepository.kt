/*
 * Single entry point for area data: network requests go to the remote source, while cached config
 * responses, the background-display flag and the last shown scene message id go to the local
 * source. Apart from requestServiceCenterArea, every method forwards its arguments and result
 * unchanged, so failures surface through ApiResponse or the data sources. The repository never
 * caches a remote result by itself; callers pair the load and save calls.
 */
package com.torderel.minicashbox.repository

import com.torderel.cashbox_net_lib.request.area.AreaConfigRequestBody
import com.torderel.cashbox_net_lib.request.area.AreaGetConfigUpdateIdRequestBody
import com.torderel.cashbox_net_lib.request.area.MissionAreaRequestBody
import com.torderel.cashbox_net_lib.request.area.SceneMessageCallbackBody
import com.torderel.cashbox_net_lib.request.area.ServiceCenterRequestBody
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response
import com.torderel.cashbox_net_lib.response.area.AreaConfigResponse
import com.torderel.cashbox_net_lib.response.area.AreaGetConfigUpdateIdResponse
import com.torderel.cashbox_net_lib.response.area.MissionAreaResponse
import com.torderel.cashbox_net_lib.response.area.ServiceCenterResponse
import com.torderel.cashbox_net_lib.response.area.UpdateInfos
import com.torderel.cashbox_net_lib.response.guide.IsShowGuideJudgeResponse
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.minicashbox.datasource.local.AreaDataSource
import com.torderel.minicashbox.datasource.remote.AreaDataSource as RemoteAreaDataSource
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.minicashbox.datasource.remote.requestBusinessConfigV1AreaData
import com.torderel.minicashbox.datasource.remote.requestConfigV1AreaData
import com.torderel.minicashbox.datasource.remote.requestGetConfigUpdateIds
import com.torderel.minicashbox.datasource.remote.requestIsShowGuideJudge
import com.torderel.minicashbox.datasource.remote.requestQueryMission
import com.torderel.minicashbox.datasource.remote.requestSceneMessageCloseCallBack
import com.torderel.minicashbox.datasource.remote.requestServiceCenterArea

/**
 * Both sources share the class name AreaDataSource, so the remote one is imported under an alias
 * and the local one under its plain name.
 */
class AreaRepository(
    private val localSource: AreaDataSource,
    private val remoteSource: RemoteAreaDataSource
) {
    suspend fun requestSceneMessageCloseCallBack(requestBody: SceneMessageCallbackBody): ApiResponse<BaseSuccess1Response> {
       return remoteSource.requestSceneMessageCloseCallBack(requestBody)
    }
    suspend fun requestIsShowGuideJudge(): ApiResponse<IsShowGuideJudgeResponse> {
        return remoteSource.requestIsShowGuideJudge()
    }

    suspend fun requestGetConfigUpdateIds(requestBody: AreaGetConfigUpdateIdRequestBody): ApiResponse<AreaGetConfigUpdateIdResponse> {
        return remoteSource.requestGetConfigUpdateIds(requestBody)
    }

    /**
     * Takes the same body and returns the same response type as requestConfigV1AreaData; the two
     * differ only in which remote call is made.
     */
    suspend fun requestBusinessConfigV1AreaData(
        requestBody: AreaConfigRequestBody
    ): ApiResponse<AreaConfigResponse> {
        return remoteSource.requestBusinessConfigV1AreaData(requestBody)
    }

    suspend fun requestConfigV1AreaData(
        requestBody: AreaConfigRequestBody
    ): ApiResponse<AreaConfigResponse> {
        return remoteSource.requestConfigV1AreaData(requestBody)
    }

    suspend fun requestServiceCenterArea(): ApiResponse<ServiceCenterResponse> {
        // A missing context, user or token gives an empty token rather than an exception, so the
        // request is still sent and the server decides the outcome.
        val sInstance: CashBoxContext? = CashBoxContext.getsInstance()
        val token = sInstance?.userInfo?.userToken ?: ""
        val request = ServiceCenterRequestBody(token)
        return remoteSource.requestServiceCenterArea(request)
    }

    suspend fun requestQueryMission(requestBody: MissionAreaRequestBody): ApiResponse<MissionAreaResponse> {
        return remoteSource.requestQueryMission(requestBody)
    }

    
    /**
     * The key and the optional update list, null by default, are handed to the local source
     * unchanged.
     */
    suspend fun loadAreaConfigResponseCache(key:String
        ,list:List<UpdateInfos>? = null): AreaConfigResponse {
        return localSource.loadAreaConfigResponseCache(key,list)
    }

    suspend fun saveAreaConfigResponseCache(response: AreaConfigResponse,key:String) {
        return localSource.saveAreaConfigResponseCache(response,key)
    }

    suspend fun loadUserIsShowNewMerchantBackgroundArea(): Boolean {
        return localSource.loadUserIsShowNewMerchantBackgroundArea()
    }

    suspend fun saveUserIsShowNewMerchantBackgroundArea(showNewMerchantBackground: Boolean) {
        return localSource.saveUserIsShowNewMerchantBackgroundArea(showNewMerchantBackground)
    }

    /**
     * The return type is taken from the local source; the save below accepts null and passes it
     * through as is.
     */
    suspend fun loadLastShowSceneMessageId() = localSource.loadLastShowSceneMessageId()

    suspend fun saveLastShowSceneMessageId(messageId: String?) =
        localSource.saveLastShowSceneMessageId(messageId)

}
