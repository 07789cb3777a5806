/*
 * On every load state, whatever its value, builds a list of at most two modules read from the view
 * model: the first "twoPicPattern" one, then the first "banner" one.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.ItemModule
import kotlinx.coroutines.flow.FlowCollector

class HomePayAreaPrefectureTransformCollector(
   private val downstream: FlowCollector<List<ItemModule>>,
   private val viewModel: HomePayAreaViewModel
) : FlowCollector<AreaViewModel.LoadState> {

   override suspend fun emit(value: AreaViewModel.LoadState) {
      val list = ArrayList<ItemModule>()
      val twoPicModel: ItemModule? = viewModel.filterModelListByModel("twoPicPattern").firstOrNull()
      if (twoPicModel != null) {
         list.add(twoPicModel)
      }

      val bannerModel: ItemModule? = viewModel.filterModelListByModel("banner").firstOrNull()
      if (bannerModel != null) {
         list.add(bannerModel)
      }

      // An empty list is still emitted when neither module exists, so downstream gets one list for
      // every state.
      downstream.emit(list)
   }
}
