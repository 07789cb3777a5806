package com.torderel.minicashbox.viewmodels.area

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each load state to the items of the "payPageUnionSquare" module.
 */
class HomePayAreaUnionSquareMapFlow(val source: Flow<Any?>, val model: HomePayAreaViewModel) :
    Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    // The source acts only as a trigger. Each of its emissions produces exactly one list
    // downstream.
    val specialCollector = HomePayAreaUnionSquareMapCollector<Any?>(collector, model)
    source.collect(specialCollector)
  }
}
