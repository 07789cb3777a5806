package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the FINISH load states of the source flow.
 */
class HomePayAreaUnionSquareFinishFilterFlow(val source: Flow<Any?>) :
    Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    // A fresh wrapper for each collect call, so every collector filters its own run of the source.
    val specialCollector = HomePayAreaUnionSquareFinishFilterCollector<Any?>(collector)
    source.collect(specialCollector)
  }
}
