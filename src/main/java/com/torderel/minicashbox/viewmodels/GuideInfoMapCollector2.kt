/*
 * Maps each upstream UserModel to a LoginGuideInfoTransData that pairs the model with the app info
 * the view model parses from its loginGuideInfo.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.openplatform.model.UserModel
import kotlinx.coroutines.flow.FlowCollector

class GuideInfoMapCollector2<T>(
    private val unsafeFlow: FlowCollector<T>,
    private val viewModel: LoginViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val userModel = value as UserModel
        // A null loginGuideInfo makes the !! throw, which ends the collection with that exception
        // instead of skipping the value.
        val transData = LoginViewModel.LoginGuideInfoTransData(
            userModel,
            viewModel.parseAppInfoData(viewModel.application, userModel.loginGuideInfo!!)
        )
        unsafeFlow.emit(transData as T)
    }
}
