/*
 * On each upstream emission, reads the first module matching either banner key from the model and
 * emits its items that pass the icon URL check.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.commonlib.utils.isNotNullAndBlank
import kotlinx.coroutines.flow.FlowCollector

class AccountAreaViewModelBannerMapCollector<T>(private val downstream: FlowCollector<List<PrefectureItemList>>, private val model: AccountAreaViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The state is cast but never compared, so every state, not only FINISH, triggers a read.
        value as AreaViewModel.LoadState
        val list = model.filterModelListByModelKey(arrayOf("banner", "sdkBanner"))
        // Only the first match is used. With no match, or a null item list, the fallback is an
        // empty list.
        val module = list.firstOrNull()
        val prefectureItemListFilter = module?.prefectureItemList
            ?: emptyList()
        // An empty result is still emitted. For example, a model with no banner module sends []
        // downstream.
        downstream.emit(prefectureItemListFilter.filter { it.imageMainIconUrl.isNotNullAndBlank() })
    }

}
