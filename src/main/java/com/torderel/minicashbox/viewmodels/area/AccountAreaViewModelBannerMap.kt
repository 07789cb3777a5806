/*
 * Turns every upstream load state into a list of banner items read from the given model. The state
 * value itself only serves as a trigger.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountAreaViewModelBannerMap(private val upstream: Flow<AreaViewModel.LoadState>, private val model: AccountAreaViewModel) : Flow<List<PrefectureItemList>> {
    override suspend fun collect(collector: FlowCollector<List<PrefectureItemList>>) {
        // The flow is cold, so each new collector subscribes upstream again and gets its own reads
        // of the model.
        upstream.collect(
            AccountAreaViewModelBannerMapCollector(
                collector,
                model
            )
        )
    }

}
