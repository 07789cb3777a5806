package com.torderel.minicashbox

import com.torderel.minicashbox.viewmodels.AgreementViewModel
import kotlinx.coroutines.flow.FlowCollector

// Forwards only agreement data that does not need to be signed
class AgreementSignFilterCollector<T>(private val downstream:FlowCollector<T>): FlowCollector<T> {
    /**
     * Every value must be an AgreementViewModel.SignLoginAgreementData; any other type throws
     * ClassCastException here.
     */
    override suspend fun emit(value: T) {
        val data = value as AgreementViewModel.SignLoginAgreementData
        // Values that need signing are dropped, not forwarded.
        if(!data.isNeedSign)
            downstream.emit(value)
    }
}
