/*
 * Ignores the load state's value and emits the view model's current filterSquareServiceArea result
 * downstream once for each incoming state.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.FlowCollector

class HomePayAreaViewModelSquareServiceMapCollector(val downstream: FlowCollector<Any?>, val model: HomePayAreaViewModel):FlowCollector<AreaViewModel.LoadState>{

    /**
     * 数据源,广场服务模块配置信息
     */
    override suspend fun emit(value: AreaViewModel.LoadState) {
        downstream.emit(model.filterSquareServiceArea())
    }
}
