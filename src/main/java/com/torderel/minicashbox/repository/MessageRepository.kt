/*
 * Supplies the message center's data: three paged lists (notices, bulletins, activities) and four
 * one-shot requests. Each list comes from a Pager with pages of 10 items, and each paging source
 * is handed a flag holder that the UI can observe. Every request reads the current user's source
 * and token from the CashBoxContext singleton at call time, builds a request body and passes it to
 * MessageDataSource.
 */
package com.torderel.minicashbox.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.torderel.cashbox_net_lib.di.CloudUrl
import com.torderel.cashbox_net_lib.request.message.MessageCenterCommonListBody
import com.torderel.cashbox_net_lib.request.message.MessageGeneralBody
import com.torderel.cashbox_net_lib.request.message.MessageNotifyBody
import com.torderel.cashbox_net_lib.request.message.MessageQueryBody
import com.torderel.cashbox_net_lib.response.message.MessageCenterCommonListResponse
import com.torderel.cashbox_net_lib.response.message.MessageGeneralResponse
import com.torderel.cashbox_net_lib.response.message.MessageNotifyResponse
import com.torderel.cashbox_net_lib.response.message.MessageQueryResponse
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.minicashbox.datasource.remote.MessageCommonListPagingDataSource
import com.torderel.minicashbox.datasource.remote.MessageDataSource
import com.torderel.minicashbox.datasource.remote.NoticeMessagePagingDataSource
import com.torderel.openplatform.box.CashBoxContext
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Retrofit
import com.torderel.minicashbox.datasource.remote.requestMessageCenterCommonList
import com.torderel.minicashbox.datasource.remote.requestMessageGeneral
import com.torderel.minicashbox.datasource.remote.requestMessageNotify
import com.torderel.minicashbox.datasource.remote.requestMessageQuery

class MessageRepository(

    @CloudUrl retrofit: Retrofit,
    private val remote: MessageDataSource
) {
    /**
     * Created once per repository and handed to every notice paging source, so it keeps the same
     * instance across list refreshes.
     */
    val noticeHasMessageLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Both flags start as false until a paging source updates them.
     */
    val bulletinHasDataFlow = MutableStateFlow(false)
    val activeHasDataFlow = MutableStateFlow(false)

    /**
     * Pager calls this factory again on each invalidation, so every refresh builds a new source
     * that is handed the same flag holder.
     */
    val noticeMessageFlow = Pager(PagingConfig(pageSize = 10)) {
        NoticeMessagePagingDataSource(retrofit, noticeHasMessageLiveData)
    }.flow

    val bulletinFlow = Pager(PagingConfig(pageSize = 10)) {
        // The same paging class serves both lists; only the type string and the flag differ.
        MessageCommonListPagingDataSource(retrofit, "bulletin", bulletinHasDataFlow)
    }.flow

    val activeFlow = Pager(PagingConfig(pageSize = 10)) {
        MessageCommonListPagingDataSource(retrofit, "active", activeHasDataFlow)
    }.flow

    /**
     * When no id is given, msgId is sent as null.
     */
    suspend fun requestCommonList(
        listType: String,
        id: Long? = null
    ): ApiResponse<MessageCenterCommonListResponse> {
        // If the context or its user info is null, source falls back to an empty string and
        // userToken is sent as null.
        val userInfo = CashBoxContext.getsInstance()?.userInfo
        val requestBody = MessageCenterCommonListBody(
            msgType = listType,
            msgId = id,
            source = userInfo?.source ?: "",
            userToken = userInfo?.userToken
        )
        return remote.requestMessageCenterCommonList(requestBody)
    }

    suspend fun requestMessageNotify(): ApiResponse<MessageNotifyResponse> {
        val userInfo = CashBoxContext.getsInstance()?.userInfo
        val requestBody = MessageNotifyBody(
            source = userInfo?.source ?: "",
            userToken = userInfo?.userToken

        )
        return remote.requestMessageNotify(requestBody)
    }

    suspend fun requestMessageQuery(): ApiResponse<MessageQueryResponse> {
        val userInfo = CashBoxContext.getsInstance()?.userInfo
        // These arguments are positional, so they must stay in source-then-token order.
        val requestBody = MessageQueryBody(
            userInfo?.source ?: "",
            userInfo?.userToken
        )
        return remote.requestMessageQuery(requestBody)
    }

    suspend fun requestTabMessageGeneral(): ApiResponse<MessageGeneralResponse> {
        val userInfo = CashBoxContext.getsInstance()?.userInfo
        // Same positional source-then-token order as the query body.
        val requestBody = MessageGeneralBody(
            userInfo?.source ?: "",
            userInfo?.userToken
        )
        return remote.requestMessageGeneral(requestBody)
    }
}
