/*
 * On every upstream value, whatever it is, emits the item list of the first "payPageUnionSquare"
 * module, or an empty list when that module or its list is missing.
 */
package com.torderel.minicashbox.viewmodels.area

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import kotlinx.coroutines.flow.FlowCollector

class HomePayAreaUnionSquareMapCollector<T>(
    val collector: FlowCollector<Any?>,
    val model: HomePayAreaViewModel,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    collector.emit(
        model.filterModelListByModel("payPageUnionSquare").firstOrNull().run {
          this?.prefectureItemList ?: emptyList<PrefectureItemList>()
        })
  }
}
