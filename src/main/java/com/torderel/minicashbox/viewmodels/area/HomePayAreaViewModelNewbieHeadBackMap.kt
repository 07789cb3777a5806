/*
 * Turns a flow of load states into a flow of the first item of the "headBack"/"newbie"/"payPage"
 * module, looking the model up again on every state.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 数据源的转换
 */
class HomePayAreaViewModelNewbieHeadBackMap(val upstream: Flow<AreaViewModel.LoadState>, val model: HomePayAreaViewModel):Flow<PrefectureItemList?>{
    /**
     * Each call runs upstream again with its own collector, so collectors share no state.
     */
    override suspend fun collect(collector: FlowCollector<PrefectureItemList?>){
        // Each upstream load state becomes one lookup result, null included.
        upstream.collect(HomePayAreaViewModelNewbieHeadBackMapCollector(collector, model))
    }

}
