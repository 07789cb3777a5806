package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.FlowCollector

class DrogueAreaFlowCollector(
    private val collector: FlowCollector<PrefectureItemList?>,
    private val model: AccountAreaViewModel
) : FlowCollector<AreaViewModel.LoadState?> {
    // On every load state, emits the first item of the first "drogue" module.
    override suspend fun emit(value: AreaViewModel.LoadState?) {
        // The state value is unused; the model is re-read each time, and null goes out when the
        // module or item is absent.
        collector.emit(model.filterModelListByModel("drogue").getOrNull(0)?.prefectureItemList?.getOrNull(0))
    }

}
