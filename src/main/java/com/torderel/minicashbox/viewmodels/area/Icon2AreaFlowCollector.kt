package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.commonlib.utils.isNotNullAndBlank
import kotlinx.coroutines.flow.FlowCollector

class Icon2AreaFlowCollector(
    private val collector: FlowCollector<PrefectureItemList?>,
    private val model: AccountAreaViewModel
) : FlowCollector<AreaViewModel.LoadState?> {
    // On every load state, emits the first item of the first "icon2" module that has a main icon URL.
    override suspend fun emit(value: AreaViewModel.LoadState?) {
        // A later "icon2" module is never consulted, even if the first has no qualifying item; the
        // result is then null.
        collector.emit(
            model.filterModelListByModel(
                "icon2"
            ).getOrNull(0)?.prefectureItemList?.firstOrNull { it.imageMainIconUrl.isNotNullAndBlank() }
        )
    }

}
