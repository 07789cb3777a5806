/*
 * Emits each area item list unchanged when the repository's cached new-merchant flag is true,
 * otherwise null, so downstream gets one value per upstream value.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.commonlib.logger.Log
import kotlinx.coroutines.flow.FlowCollector

class HomePayAreaNewMerchantBackgroundTransformCollector(
   private val downstream: FlowCollector<PrefectureItemList?>,
   private val viewModel: HomePayAreaViewModel
) : FlowCollector<PrefectureItemList?> {

   override suspend fun emit(value: PrefectureItemList?) {
      // The flag is read again on every emission, so a changed cache applies to the next list.
      val flag = viewModel.repository.loadUserIsShowNewMerchantBackgroundArea()
      Log.debug("缓存是否需要显示新手区域 : " + flag)
      if (flag) {
         downstream.emit(value)
      } else {
         downstream.emit(null)
      }
   }
}
