package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the FINISH load states of the source flow.
 */
class HomePayAreaIconFinishFilterFlow(val source: Flow<Any?>) :
    Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    val specialCollector = HomePayAreaIconFinishFilterCollector<Any?>(collector)
    // Collection runs the source again for each collector; only FINISH emissions come through.
    source.collect(specialCollector)
  }
}
