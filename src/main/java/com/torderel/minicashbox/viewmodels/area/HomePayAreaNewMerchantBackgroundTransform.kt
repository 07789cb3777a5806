/*
 * Gates a flow of area item lists on the new-merchant background flag: collectInto collects the
 * source through HomePayAreaNewMerchantBackgroundTransformCollector until it completes.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HomePayAreaNewMerchantBackgroundTransform(private val source: Flow<PrefectureItemList?>, private val viewModel: HomePayAreaViewModel) {
   suspend fun collectInto(collector: FlowCollector<PrefectureItemList?>) {
      source.collect(HomePayAreaNewMerchantBackgroundTransformCollector(collector, viewModel))
   }
}
