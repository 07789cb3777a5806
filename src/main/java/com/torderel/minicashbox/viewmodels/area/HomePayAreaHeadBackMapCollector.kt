/*
 * Ignores each incoming value and emits the first item of the first "headBack"/"back"/"payPage"
 * model, or null when nothing matches.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.FlowCollector

class HomePayAreaHeadBackMapCollector<T>(
  val collector: FlowCollector<Any?>,
  val model: HomePayAreaViewModel,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    collector.emit(
        model.filterModelListByModel("headBack", "back", "payPage").firstOrNull()?.run {
          prefectureItemList?.firstOrNull()
        })
  }
}
