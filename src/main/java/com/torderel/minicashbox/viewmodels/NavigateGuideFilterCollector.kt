/*
 * Passes a LoginGuideInfoTransData on only when its appInfoData is present and both isInstall and
 * canNavigateGuidePage are true.
 */
package com.torderel.minicashbox.viewmodels

import kotlinx.coroutines.flow.FlowCollector

class NavigateGuideFilterCollector<T>(private val unsafeFlow: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val transData = (value as LoginViewModel.LoginGuideInfoTransData).appInfoData
        // For example, isInstall true with canNavigateGuidePage false is dropped here, and
        // NotNavigateGuideFilterCollector passes exactly such cases.
        if (transData != null && transData.isInstall && transData.canNavigateGuidePage) {
            unsafeFlow.emit(value)
        }
    }
}
