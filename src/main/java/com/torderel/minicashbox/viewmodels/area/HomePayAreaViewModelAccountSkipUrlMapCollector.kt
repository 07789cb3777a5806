/*
 * Ignores the load state's value and reads the view model again on every emission, so downstream
 * gets the current first "accountSkipUrl" item each time.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.ItemModule
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.FlowCollector

class HomePayAreaViewModelAccountSkipUrlMapCollector(val downstream: FlowCollector<PrefectureItemList?>, val model: HomePayAreaViewModel):FlowCollector<AreaViewModel.LoadState>{

    /**
     * 数据源,账户跳转地址配置信息
     */
    override suspend fun emit(value: AreaViewModel.LoadState) {
        val module: ItemModule? = model.filterModelListByModel("accountSkipUrl").firstOrNull()
        // Null when the module is missing, its item list is null, or the list is empty.
        val list: PrefectureItemList? = module?.prefectureItemList?.firstOrNull()
        downstream.emit(list)
    }
}
