package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.FlowCollector

// Passes the list on only when the cached float ad flag says it should be shown, else emits null.
class HomePayAreaFloatAdTransformCollector(
   private val downstream: FlowCollector<PrefectureItemList?>,
   private val viewModel: HomePayAreaViewModel
) : FlowCollector<PrefectureItemList?> {

   override suspend fun emit(value: PrefectureItemList?) {
      // Read per value, so a cache change applies from the next emission.
      if (viewModel.loadIsNeedShowFloatAdCache()) {
         downstream.emit(value)
      } else {
         // Emits null instead of skipping, keeping one output per input.
         downstream.emit(null)
      }
   }
}
