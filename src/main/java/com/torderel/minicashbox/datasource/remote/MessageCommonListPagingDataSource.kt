/*
 * Loads one message type's message-center list page by page for the Paging library. The key is a
 * whole request body: the first load builds one with msgId 0 and the current user's source and
 * token. Each later key is built from the id of the first item on the previous page. After the
 * msgId 0 request, it emits to hasDataFlow whether any messages came back. An empty list or a
 * non-success response ends paging, and a thrown exception becomes LoadResult.Error.
 */
package com.torderel.minicashbox.datasource.remote

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService
import com.torderel.cashbox_net_lib.di.CloudUrl
import com.torderel.cashbox_net_lib.request.message.MessageCenterCommonListBody
import com.torderel.cashbox_net_lib.response.message.MessageCenterCommonListResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.openplatform.box.CashBoxContext
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Retrofit

class MessageCommonListPagingDataSource(
    @CloudUrl retrofit: Retrofit, private val messageType: String, private val hasDataFlow: MutableStateFlow<Boolean>
) : PagingSource<MessageCenterCommonListBody, MessageCenterCommonListResponse.Data>() {

    private val apiService = retrofit.create(HeXiaoQuanApiService::class.java)

    /**
     * Returning null makes every refresh restart from the msgId 0 request body.
     */
    override fun getRefreshKey(state: PagingState<MessageCenterCommonListBody, MessageCenterCommonListResponse.Data>) = null

    override suspend fun load(params: LoadParams<MessageCenterCommonListBody>): LoadResult<MessageCenterCommonListBody, MessageCenterCommonListResponse.Data> {
        val userInfo = CashBoxContext.getsInstance().userInfo
        // Missing user info yields empty source and token strings instead of failing the load.
        val source = userInfo?.source ?: ""
        val userToken = userInfo?.userToken ?: ""
        return try {
            val requestBody = params.key
                ?: MessageCenterCommonListBody(msgType = messageType, msgId = 0, source = source, userToken = userToken)
            val result = apiService.requestMessageCenterCommonList(requestBody, "hxq-gateway/")
            // A non-success response leaves data null, which is then handled the same way as an
            // empty page.
            val data = (result as? ApiSuccessResponse<MessageCenterCommonListResponse>)?.response?.body()?.data
            //第一次加载后，是否有数据
            if (requestBody.msgId == 0L) {
                hasDataFlow.emit(data?.isNotEmpty() ?: false)
            }
            if (data == null || data.isEmpty()) {
                //已经到底
                LoadResult.Page(emptyList(), null, null)
            } else {
                // The cursor is the first item's id; e.g. a page whose first item has id 42
                // produces a next key with msgId 42, built with the same type, source and token.
                val nextId = data.first().id
                LoadResult.Page(data = data, prevKey = null, nextKey = MessageCenterCommonListBody(messageType, nextId, source, userToken))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
