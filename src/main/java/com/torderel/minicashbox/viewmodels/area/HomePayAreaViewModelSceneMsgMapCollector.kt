/*
 * For each load state, whatever its value, looks up "sceneMsg" through
 * filterModelListFromBusinessFlow, not filterModelListByModel, and emits the first item of the
 * first match.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.ItemModule
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.FlowCollector

class HomePayAreaViewModelSceneMsgMapCollector(val downstream: FlowCollector<PrefectureItemList?>, val model: HomePayAreaViewModel):FlowCollector<AreaViewModel.LoadState>{

    /**
     * 数据源,业务流中 "sceneMsg" 模块的首个配置项
     */
    override suspend fun emit(value: AreaViewModel.LoadState) {
        val module: ItemModule? = model.filterModelListFromBusinessFlow(arrayOf("sceneMsg")).firstOrNull()
        // Null when nothing is found or the item list is null or empty.
        val list: PrefectureItemList? = module?.prefectureItemList?.firstOrNull()
        downstream.emit(list)
    }
}
