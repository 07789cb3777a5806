/*
 * Maps each upstream load state to whatever filterSquareServiceArea returns, as an untyped value,
 * by collecting through the square-service map collector.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 数据源的转换
 */
class HomePayAreaViewModelSquareServiceMap(val upstream: Flow<AreaViewModel.LoadState>, val model: HomePayAreaViewModel):Flow<Any?>{
    override suspend fun collect(collector: FlowCollector<Any?>){
        upstream.collect(HomePayAreaViewModelSquareServiceMapCollector(collector, model))
    }

}
