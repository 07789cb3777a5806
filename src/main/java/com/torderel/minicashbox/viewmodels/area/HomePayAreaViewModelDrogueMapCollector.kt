/*
 * Whatever load state arrives, reads the view model again and emits exactly one value downstream
 * for each state.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.ItemModule
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.FlowCollector

class HomePayAreaViewModelDrogueMapCollector(val downstream: FlowCollector<PrefectureItemList?>, val model: HomePayAreaViewModel):FlowCollector<AreaViewModel.LoadState>{

    /**
     * 数据源,"drogue" 模块的首个配置项
     */
    override suspend fun emit(value: AreaViewModel.LoadState) {
        val module: ItemModule? = model.filterModelListByModel("drogue").firstOrNull()
        // Null when there is no "drogue" module or its item list is null or empty.
        val list: PrefectureItemList? = module?.prefectureItemList?.firstOrNull()
        downstream.emit(list)
    }
}
