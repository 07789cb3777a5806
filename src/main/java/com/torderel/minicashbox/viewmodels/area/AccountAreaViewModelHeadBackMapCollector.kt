/*
 * Turns each upstream load state into the first item of the first module that
 * filterModelListByModel returns for "headBack", emitting null when either is missing; the cast
 * throws on non-LoadState values.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.FlowCollector

class AccountAreaViewModelHeadBackMapCollector<T>(private val downstream: FlowCollector<PrefectureItemList?>, private val model: AccountAreaViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The state's content is ignored; each emission re-reads the model.
        value as AreaViewModel.LoadState
        val list = model.filterModelListByModel("headBack")
        val module = list.firstOrNull()
        downstream.emit(module?.prefectureItemList?.firstOrNull())
    }

}
