package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each load state to the first item of the "icon" module.
 */
class HomePayAreaIconMapFlow(val source: Flow<Any?>, val model: HomePayAreaViewModel) :
    Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    // Unlike the filters, every source emission yields exactly one downstream emission, which may
    // be null.
    val specialCollector = HomePayAreaIconMapCollector<Any?>(collector, model)
    source.collect(specialCollector)
  }
}
