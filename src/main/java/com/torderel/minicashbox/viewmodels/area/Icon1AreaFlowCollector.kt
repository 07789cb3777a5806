package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.commonlib.utils.isNotNullAndBlank
import kotlinx.coroutines.flow.FlowCollector

class Icon1AreaFlowCollector(
    private val collector: FlowCollector<PrefectureItemList?>,
    private val model: AccountAreaViewModel
) :
    FlowCollector<AreaViewModel.LoadState?> {
    // On every load state, emits the first item of the first "icon1" module that has a main icon URL.
    override suspend fun emit(value: AreaViewModel.LoadState?) {
        // Only the first "icon1" module is searched; later modules are never checked, and null
        // goes out when no item passes.
        collector.emit(
            model.filterModelListByModel(
                "icon1"
            ).getOrNull(0)?.prefectureItemList?.firstOrNull { it.imageMainIconUrl.isNotNullAndBlank() }
        )
    }

}
