/*
 * Presenter that requests one location fix on the main coroutine scope and passes a non-null
 * result to the view. The repository also stores a successful fix in the shared CashBoxContext
 * before returning it. Because onDestroyView clears mView, a fix that arrives after destruction is
 * dropped without error.
 */
package com.torderel.minicashbox.mvp.presenter.location

import android.content.Context

import com.torderel.commonlib.di.repository.ScopeRepositoryEntryPoint
import com.torderel.minicashbox.mvp.base.BasePresenter
import com.torderel.minicashbox.mvp.contract.location.AmapLocationContract
import com.torderel.minicashbox.repository.LocationRepositoryEntryPoint

import kotlinx.coroutines.launch

class AmapLocationPresenter(view: AmapLocationContract.View?) : BasePresenter(view), AmapLocationContract.Presenter {

    private var mView: AmapLocationContract.View? = view

    override fun onDestroyView() {
        mView = null
        super.onDestroyView()
    }

    override fun requestLocation(context: Context) {
        val mainScope = ScopeRepositoryEntryPoint.providerScopeRepository(context).getMainScope()
        val locationRepository = LocationRepositoryEntryPoint.providerLocationRepository(context)
        mainScope.launch {
            // A null fix ends the coroutine early, so the view is never called with a missing
            // location.
            val amapLocation = locationRepository.startLocationWithCoroutine() ?: return@launch
            mView?.showLocation(amapLocation,"")
        }
    }
}
