/*
 * Emits a value only when it equals LoadState.FINISH; any other value, of any type, is dropped.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.FlowCollector

class HomePayAreaHeadBackFinishFilterCollector<T>(val collector: FlowCollector<Any?>) :
    FlowCollector<T> {
  override suspend fun emit(value: T) {
    if (AreaViewModel.LoadState.FINISH == value) {
      collector.emit(value)
    }
  }
}
