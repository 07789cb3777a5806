/*
 * Serves notice messages to the Paging library one page at a time, using a request body as the
 * page key. The first load builds that body from the current user info, and each later key is
 * derived from the response just loaded. Pages of current messages are read first. When the server
 * marks the last page, paging starts again at page one of the history query. Only the first page
 * of the current query updates the shared LiveData that says whether any message exists.
 */
package com.torderel.minicashbox.datasource.remote

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService
import com.torderel.cashbox_net_lib.di.CloudUrl
import com.torderel.cashbox_net_lib.request.message.MessageNoticeListRequestBody
import com.torderel.cashbox_net_lib.response.message.MessageNoticeListResponse
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.openplatform.box.CashBoxContext
import retrofit2.Retrofit

/**
 * 通知消息列表数据源
 */
class NoticeMessagePagingDataSource(
    @CloudUrl retrofit: Retrofit,
    private val noticeHasMessageLiveData: MutableLiveData<Boolean>
) : PagingSource<MessageNoticeListRequestBody, MessageNoticeListResponse.Message>() {
    /**
     * FIRST_PAGE_INDEX starts the initial load and also restarts numbering when paging switches to
     * history. PAGE_SIZE is used only to build the initial key.
     */
    companion object {
        // 起始页
        private const val FIRST_PAGE_INDEX = 1

        // 页大小
        const val PAGE_SIZE = 10
    }

    private val apiService: HeXiaoQuanApiService = retrofit.create(HeXiaoQuanApiService::class.java)

    /**
     * Returning null means a refresh calls load with a null key, so it rebuilds the request from
     * user info at page one of the current query.
     */
    override fun getRefreshKey(state: PagingState<MessageNoticeListRequestBody, MessageNoticeListResponse.Message>): MessageNoticeListRequestBody? {
        return null
    }

    override suspend fun load(params: LoadParams<MessageNoticeListRequestBody>): LoadResult<MessageNoticeListRequestBody, MessageNoticeListResponse.Message> {
        // An existing key is changed in place so it carries the latest token. A missing user info
        // leaves an empty token instead of failing.
        val userInfo = CashBoxContext.getsInstance().userInfo
        val paramsKey = params.key
        val currJsonBody = if (paramsKey != null) {
            paramsKey.userToken = userInfo?.userToken ?: ""
            paramsKey
        } else {
            // The initial key needs the source from user info, so without user info the load ends
            // as an error before any request is made.
            val info = userInfo ?: return LoadResult.Error(IllegalStateException("user info is not set"))
            MessageNoticeListRequestBody(
                userToken = info.userToken,
                source = info.source,
                pageNo = FIRST_PAGE_INDEX,
                pageSize = PAGE_SIZE,
                isQueryHistory = "0"
            )
        }
        return try {
            val apiResponse = apiService.requestNoticeList("hxq-gateway/", currJsonBody)
            // A non-success ApiResponse or an empty body both leave data null. That case returns
            // an empty page with no next key, so paging ends quietly instead of reporting an
            // error.
            val response = (apiResponse as? ApiSuccessResponse)?.response?.body()
            when (val data = response?.data) {
                null -> {
                    Log.debug("消息数据请求失败了")
                    LoadResult.Page(emptyList(), null, null)
                }
                else -> {
                    // Only page one of the current query decides the flag. postValue is used
                    // because load runs in a coroutine. A null list posts null, not false.
                    if (currJsonBody.pageNo == FIRST_PAGE_INDEX && currJsonBody.isQueryHistory == "0") {
                        noticeHasMessageLiveData.postValue(data.list?.isNotEmpty())
                    }
                    // A null hasNextPage counts as more pages. An empty or null list stops paging
                    // even when hasNextPage is true.
                    val nextKey = if (data.hasNextPage != false && data.list?.isNotEmpty() == true) {
                        if (data.isLastPage == true) {
                            // 当前消息已到最后一页时，转而从第一页查询历史消息
                            if (currJsonBody.isQueryHistory == "0") {
                                // The history key keeps the token, source and page size, resets
                                // pageNo to one and sets the history flag to "1". No msgId is
                                // passed here.
                                MessageNoticeListRequestBody(
                                    currJsonBody.userToken,
                                    currJsonBody.source,
                                    FIRST_PAGE_INDEX,
                                    currJsonBody.pageSize,
                                    "1"
                                )
                            } else {
                                // Reaching the last history page ends paging.
                                null
                            }
                        } else {
                            // On the first load the anchor is the first message's msgId. Later
                            // keys copy msgId from the incoming key, so every page of one run
                            // shares the same anchor. For example, if the first page's first item
                            // has msgId 57, pages 2, 3 and so on all send "57".
                            val msgId = if (paramsKey == null) {
                                data.list?.first()?.msgId?.toString()
                            } else {
                                paramsKey.msgId
                            }
                            MessageNoticeListRequestBody(
                                currJsonBody.userToken,
                                currJsonBody.source,
                                currJsonBody.pageNo + 1,
                                currJsonBody.pageSize,
                                currJsonBody.isQueryHistory,
                                msgId
                            )
                        }
                    } else {
                        null
                    }
                    // prevKey is always null, so the list only grows forward.
                    return LoadResult.Page(
                        data.list ?: emptyList(), null, nextKey
                    )
                }
            }
        } catch (exception: Exception) {
            // Any exception from the request or from building the next key is handed to Paging as
            // an error result.
            LoadResult.Error(exception)
        }
    }
}
