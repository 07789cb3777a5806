/*
 * Forwards only values equal to the FINISH load state; values of any other kind are dropped.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.FlowCollector

class HomePayAreaUnionSquareFinishFilterCollector<T>(val collector: FlowCollector<Any?>) :
    FlowCollector<T> {
  override suspend fun emit(value: T) {
    if (AreaViewModel.LoadState.FINISH == value) {
      collector.emit(value)
    }
  }
}
