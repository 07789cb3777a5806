package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the FINISH load states of the source flow.
 */
class HomePayAreaHeadBackFinishFilterFlow(val source: Flow<Any?>) :
    Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    val specialCollector = HomePayAreaHeadBackFinishFilterCollector<Any?>(collector)
    // Suspends until the source completes, forwarding FINISH values in the order the source emits
    // them.
    source.collect(specialCollector)
  }
}
