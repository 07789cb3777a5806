/*
 * Ignores each incoming value and emits the first item of the first "icon" model's
 * prefectureItemList; null when no model matches or its list is null or empty.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.FlowCollector

class HomePayAreaIconMapCollector<T>(
  val collector: FlowCollector<Any?>,
  val model: HomePayAreaViewModel,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    collector.emit(
        model.filterModelListByModel("icon").firstOrNull().run {
          (this?.prefectureItemList ?: emptyList<PrefectureItemList>()).firstOrNull()
        })
  }
}
