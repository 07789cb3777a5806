/*
 * Wraps an upstream LoadState flow so its collectors receive only FINISH. Each collection collects
 * the upstream once and passes every emission through the nested Collector.
 */
package com.torderel.minicashbox.ui.homepay

import com.torderel.minicashbox.viewmodels.area.AreaViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 初始化首页信息流筛选：只向下游发送 FINISH 状态
 */
private class InitFlowFilter(private val upstream: Flow<AreaViewModel.LoadState>) : Flow<AreaViewModel.LoadState> {
    override suspend fun collect(collector: FlowCollector<AreaViewModel.LoadState>) {
        upstream.collect(
            Collector(collector)
        )
    }

    class Collector<T>(private val downstream: FlowCollector<T>) : FlowCollector<AreaViewModel.LoadState> {
        override suspend fun emit(value: AreaViewModel.LoadState) {
            // Every state other than FINISH is dropped, so a downstream collector may see nothing
            // if the upstream never finishes.
            if (AreaViewModel.LoadState.FINISH == value) {
                downstream.emit(value as T)
            }
        }
    }
}
