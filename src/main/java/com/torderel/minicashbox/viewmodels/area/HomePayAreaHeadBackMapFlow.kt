package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each load state to the first item of the pay page's head background module.
 */
class HomePayAreaHeadBackMapFlow(val source: Flow<Any?>, val model: HomePayAreaViewModel) :
    Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    // Each source emission triggers a fresh query of the model, so output reflects the model's
    // data at that moment.
    val specialCollector = HomePayAreaHeadBackMapCollector<Any?>(collector, model)
    source.collect(specialCollector)
  }
}
