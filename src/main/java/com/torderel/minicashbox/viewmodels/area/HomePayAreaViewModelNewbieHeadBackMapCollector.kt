/*
 * For each load state, whatever its value, emits the first item of the first module the view model
 * returns for "headBack", "newbie" or "payPage".
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.ItemModule
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.FlowCollector

class HomePayAreaViewModelNewbieHeadBackMapCollector(val downstream: FlowCollector<PrefectureItemList?>, val model: HomePayAreaViewModel):FlowCollector<AreaViewModel.LoadState>{

    /**
     * 数据源,"headBack"/"newbie"/"payPage" 模块的首个配置项
     */
    override suspend fun emit(value: AreaViewModel.LoadState) {
        val module: ItemModule? = model.filterModelListByModel("headBack", "newbie", "payPage").firstOrNull()
        // Null if no such module exists or its item list is null or empty.
        val list: PrefectureItemList? = module?.prefectureItemList?.firstOrNull()
        downstream.emit(list)
    }
}
