package com.torderel.minicashbox.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.torderel.cashbox_net_lib.response.message.MessageCenterCommonListResponse
import com.torderel.cashbox_net_lib.response.message.MessageGeneralResponse
import com.torderel.cashbox_net_lib.response.message.MessageNoticeListResponse
import com.torderel.cashbox_net_lib.response.message.MessageQueryResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.minicashbox.repository.MessageRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class MessageViewModel(
    private val repository: MessageRepository
) : ViewModel() {

    val tabGeneralLiveData = MutableLiveData<MessageGeneralResponse>()
    val bulletinLiveData = MutableLiveData<List<MessageCenterCommonListResponse.Data>>()
    val activeLiveData = MutableLiveData<List<MessageCenterCommonListResponse.Data>>()
    val messageCountLiveData = MutableLiveData<MessageQueryResponse>()
    /**
     * This map is keyed by "active" and "bulletin". A key is set to true when its first page loads
     * and to false by clearActiveScrollState or clearBulletinScrollState.
     */
    val scrollFirstPositionLiveData = MutableLiveData<MutableMap<String,Boolean>>(mutableMapOf<String,Boolean>())
    var noticeHasMessageLiveData = repository.noticeHasMessageLiveData

    /**
     * cachedIn keeps the loaded pages in viewModelScope, so new collectors share them until the
     * ViewModel is cleared.
     */
    val noticeMessageFlow: Flow<PagingData<MessageNoticeListResponse.Message>>
        = repository.noticeMessageFlow.cachedIn(viewModelScope)

    val bulletinFlow: Flow<PagingData<MessageCenterCommonListResponse.Data>>
            = repository.bulletinFlow.cachedIn(viewModelScope)

    val activeFlow: Flow<PagingData<MessageCenterCommonListResponse.Data>>
            = repository.activeFlow.cachedIn(viewModelScope)

    var bulletinHasDataFlow = repository.bulletinHasDataFlow

    val activeHasDataFlow = repository.activeHasDataFlow

    val noticeMessageLiveData: LiveData<PagingData<MessageNoticeListResponse.Message>>
        = noticeMessageFlow.asLiveData()

    private fun clearScrollStateInLiveData(type: String) {
        // The map is changed in place and then set again, because setValue dispatches to observers
        // even when given the same instance.
        val pageState = (scrollFirstPositionLiveData.value?: mutableMapOf<String,Boolean>())
        pageState[type] = false
        scrollFirstPositionLiveData.value = pageState
    }

    private fun updateActiveForFirstPage(commonListResponse: MessageCenterCommonListResponse) {
        val pageState = (scrollFirstPositionLiveData.value?: mutableMapOf<String,Boolean>())
        pageState["active"] = true
        scrollFirstPositionLiveData.value = pageState
        activeLiveData.value = commonListResponse.data!!.toList()
    }

    private fun updateActiveForOtherPage(commonListResponse: MessageCenterCommonListResponse) {
        val oldData = mutableListOf<MessageCenterCommonListResponse.Data>()
        if (!activeLiveData.value.isNullOrEmpty()) {
            oldData.addAll(activeLiveData.value!!.toMutableList())
        }
        val newData = commonListResponse.data!!
        val sameMessageList = mutableListOf<MessageCenterCommonListResponse.Data>()
        // New items are appended after the existing ones in server order. For example, old ids [9,
        // 7] with a new page [7, 5] give [9, 7, 5].
        newData.forEach {
            sameMessageList.clear()
            oldData.forEach { message ->
                if (it.id != null && message.id == it.id) {
                    sameMessageList.add(message)
                }
            }
            if (sameMessageList.isEmpty()) {
                oldData.add(it)
            }
        }
        activeLiveData.value = oldData
    }

    private fun updateBulletinForFirstPage(commonListResponse: MessageCenterCommonListResponse) {
        val pageState = (scrollFirstPositionLiveData.value?: mutableMapOf<String,Boolean>())
        pageState["bulletin"] = true
        scrollFirstPositionLiveData.value = pageState
        // A null data list becomes an empty list, so observers always receive a non-null value.
        bulletinLiveData.value = commonListResponse.data?.toList()?: mutableListOf()
    }

    private fun updateBulletinForOtherPage(commonListResponse: MessageCenterCommonListResponse) {
        val oldData = mutableListOf<MessageCenterCommonListResponse.Data>()
        if (!bulletinLiveData.value.isNullOrEmpty()) {
            oldData.addAll(bulletinLiveData.value!!.toMutableList())
        }
        val newData = commonListResponse.data
        val sameMessageList = mutableListOf<MessageCenterCommonListResponse.Data>()
        // An empty or null page leaves the list unchanged. The value is still reassigned, so
        // observers are notified again.
        if (!newData.isNullOrEmpty()) {
            newData.forEach {
                sameMessageList.clear()
                oldData.forEach { message ->
                    if (it.id != null && message.id == it.id) {
                        sameMessageList.add(message)
                    }
                }
                if (sameMessageList.isEmpty()) {
                    oldData.add(it)
                }
            }
        }
        bulletinLiveData.value = oldData
    }

    fun clearActiveScrollState() = clearScrollStateInLiveData("active")

    fun clearBulletinScrollState() = clearScrollStateInLiveData("bulletin")
    /**
     *  @msgId 同一类型下的最小Id
     * */
    fun requestCommonListForActive(msgId: Long) {
        viewModelScope.launch {
            val resultData = repository.requestCommonList("active", msgId)
            if (resultData is ApiSuccessResponse) {
                // A failed call, or a missing body, is ignored and the LiveData keeps
                // its previous value.
                val commonListResponse = resultData.body()
                commonListResponse?.let {
                    // A msgId of 0 requests the first page, which replaces the list and sets the
                    // "active" scroll flag to true. Any other id is taken as the smallest id
                    // already loaded, and that page is merged into the current list.
                    if (msgId == 0L) {
                        updateActiveForFirstPage(it)
                    } else {
                        updateActiveForOtherPage(it)
                    }
                }
            }
        }
    }

    /**
     *  @msgId 同一类型下的最小Id
     * */
    fun requestCommonListForBulletin(msgId: Long) {
        viewModelScope.launch {
            val resultData = repository.requestCommonList("bulletin", msgId)
            if (resultData is ApiSuccessResponse) {
                val commonListResponse = resultData.body()
                commonListResponse?.let {
                    if (msgId == 0L) {
                        updateBulletinForFirstPage(it)
                    } else {
                        updateBulletinForOtherPage(it)
                    }
                }
            }
        }
    }

    /**
     * Runs in the caller's coroutine rather than viewModelScope.
     */
    suspend fun requestMessageNotify(): Boolean {
        val resultData = repository.requestMessageNotify()
        val messageNotifyResponse =
            (resultData as? ApiSuccessResponse)?.body()
        // Returns false on failure, on a missing body, or when hasMore is null.
        return messageNotifyResponse?.data?.hasMore?: false
    }

    fun requestMessageQuery() {
        viewModelScope.launch {
            val resultData = repository.requestMessageQuery()
            if (resultData is ApiSuccessResponse) {
                val messageQueryResponse = resultData.body()
                messageQueryResponse?.let {
                    messageCountLiveData.value = it
                }
            }
        }
    }

    fun requestTabMessageGeneral() {
        viewModelScope.launch {
            val resultData = repository.requestTabMessageGeneral()
            if (resultData is ApiSuccessResponse) {
                val messageGeneralResponse = resultData.body()
                messageGeneralResponse?.let {
                    tabGeneralLiveData.value = it
                }
            }
        }
    }

    interface IMessageNotifyCallBack {

        fun hasNewMessage(hasMessage: Boolean)

    }
}
