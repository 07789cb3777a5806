/*
 * Emits a value downstream only when it equals LoadState.FINISH; every other value, of any type,
 * is dropped.
 */
package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.FlowCollector

class HomePayAreaIconFinishFilterCollector<T>(val collector: FlowCollector<Any?>) :
    FlowCollector<T> {
  override suspend fun emit(value: T) {
    if (AreaViewModel.LoadState.FINISH == value) {
      collector.emit(value)
    }
  }
}
