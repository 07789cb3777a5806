package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.FlowCollector
import com.torderel.minicashbox.repository.loadIsNeedShowFloatAdCache

class TransformCollector(
    private val collector: FlowCollector<PrefectureItemList?>,
    private val model: AccountAreaViewModel
) : FlowCollector<PrefectureItemList?> {

    // Passes the list on only when the floating ad is to be shown, otherwise null.
    override suspend fun emit(value: PrefectureItemList?) {
        // The flag is re-read per emission; each upstream value yields exactly one downstream
        // value, the list or null.
        if (model.accountPageRepository.loadIsNeedShowFloatAdCache()) {
            collector.emit(value)
        } else {
            collector.emit(null)
        }
    }

}
