/*
 * Wraps a flow of update-info lists and passes on only non-empty lists, so collectors never
 * receive an empty list.
 */
package com.torderel.minicashbox.ui.home

import com.torderel.cashbox_net_lib.response.area.UpdateInfos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentInitFlowFilter2(private val source: Flow<List<UpdateInfos>>) :
    Flow<List<UpdateInfos>> {
    override suspend fun collect(collector: FlowCollector<List<UpdateInfos>>) {
        source.collect {
            if (it.isNotEmpty()) collector.emit(it)
        }
    }
}
