package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.FlowCollector

class IconAreaFlowCollector(
    private val collector: FlowCollector<PrefectureItemList?>,
    private val model: AccountAreaViewModel
) : FlowCollector<AreaViewModel.LoadState?> {
    // On every load state, emits the first item of the first "icon" module.
    override suspend fun emit(value: AreaViewModel.LoadState?) {
        // The state argument is ignored, so an unchanged model emits the same item again; nothing
        // here drops repeats.
        collector.emit(
            model.filterModelListByModel(
                "icon"
            ).getOrNull(0)?.prefectureItemList?.getOrNull(0)
        )
    }

}
