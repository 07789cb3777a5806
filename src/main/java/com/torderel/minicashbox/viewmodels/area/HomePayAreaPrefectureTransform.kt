/*
 * Turns each load state of the source flow into a list of the view model's "twoPicPattern" and
 * "banner" modules, delivered to the given collector.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.ItemModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HomePayAreaPrefectureTransform(private val source: Flow<AreaViewModel.LoadState>, private val viewModel: HomePayAreaViewModel) {
   suspend fun collectInto(collector: FlowCollector<List<ItemModule>>) {
      source.collect(HomePayAreaPrefectureTransformCollector(collector, viewModel))
   }
}
