/*
 * Maps each upstream load state to the first item of the view model's "drogue" module, or null,
 * through the drogue map collector.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 数据源的转换
 */
class HomePayAreaViewModelDrogueMap(val upstream: Flow<AreaViewModel.LoadState>, val model: HomePayAreaViewModel):Flow<PrefectureItemList?>{
    override suspend fun collect(collector: FlowCollector<PrefectureItemList?>){
        upstream.collect(HomePayAreaViewModelDrogueMapCollector(collector, model))
    }

}
