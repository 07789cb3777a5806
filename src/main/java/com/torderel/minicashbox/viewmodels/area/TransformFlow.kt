/*
 * Wraps a prefecture-list flow: collecting it routes every item through TransformCollector, which
 * forwards the list or null according to the cached float-ad flag.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformFlow(
    private val flow: Flow<PrefectureItemList?>,
    private val model: AccountAreaViewModel
) {
    suspend fun collect(collector: FlowCollector<PrefectureItemList?>) {
        flow.collect(TransformCollector(collector, model))
    }
}
