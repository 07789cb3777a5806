package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.FlowCollector

class VerticalListAreaFlowCollector(
    private val collector: FlowCollector<List<PrefectureItemList>>,
    private val model: AccountAreaViewModel
) : FlowCollector<AreaViewModel.LoadState?> {
    // On every load state, emits all items of the first "verticalList" module, or an empty list.
    override suspend fun emit(value: AreaViewModel.LoadState?) {
        // Never emits null: a missing module or a null item list becomes an empty list, so
        // downstream needs no null check.
        collector.emit(
            model.filterModelListByModel(
                "verticalList"
            ).getOrNull(0)?.prefectureItemList ?: emptyList()
        )
    }


}
