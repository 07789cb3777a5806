/*
 * Adapts a load-state flow into a flow of nullable PrefectureItemList values. Each upstream
 * emission goes through the head-back map collector together with the model.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountAreaViewModelHeadBackMap(private val upstream: Flow<AreaViewModel.LoadState>, private val model: AccountAreaViewModel) : Flow<PrefectureItemList?> {
    override suspend fun collect(collector: FlowCollector<PrefectureItemList?>) {
        // No work happens until collect is called, and each call collects the upstream flow
        // separately.
        upstream.collect(
            AccountAreaViewModelHeadBackMapCollector(
                collector,
                model
            )
        )
    }

}
