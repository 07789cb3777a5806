/*
 * Applies the float-ad gate to a flow of area item lists: collectInto collects the source through
 * HomePayAreaFloatAdTransformCollector and suspends until the source completes.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HomePayAreaFloatAdTransform(private val source: Flow<PrefectureItemList?>, private val viewModel: HomePayAreaViewModel) {
   suspend fun collectInto(collector: FlowCollector<PrefectureItemList?>) {
      source.collect(HomePayAreaFloatAdTransformCollector(collector, viewModel))
   }
}
