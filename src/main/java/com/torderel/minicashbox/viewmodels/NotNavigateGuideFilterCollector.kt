/*
 * Passes a LoginGuideInfoTransData on when its appInfoData is null or when isInstall and
 * canNavigateGuidePage are not both true.
 */
package com.torderel.minicashbox.viewmodels

import kotlinx.coroutines.flow.FlowCollector

class NotNavigateGuideFilterCollector<T>(private val unsafeFlow: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val transData = (value as LoginViewModel.LoginGuideInfoTransData).appInfoData
        // This test is the exact negation of the one in NavigateGuideFilterCollector, so for any
        // value exactly one of the two filters passes it.
        if (transData == null || !(transData.isInstall && transData.canNavigateGuidePage)) {
            unsafeFlow.emit(value)
        }
    }
}
