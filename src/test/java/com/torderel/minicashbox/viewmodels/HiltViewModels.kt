/*
 * Builds a Hilt view model outside a Hilt activity by walking the generated components by hand.
 * The application's singleton component builds a retained component, which builds an activity
 * component for a fresh ComponentActivity. That component's view-model keys and builder go into a
 * HiltViewModelFactory. Each call creates a new activity and new components, so view models from
 * separate calls are distinct instances.
 */
package com.torderel.minicashbox.viewmodels

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torderel.minicashbox.CashBoxApplication
import com.torderel.minicashbox.CashBoxApplication_HiltComponents
import com.torderel.minicashbox.DaggerCashBoxApplication_HiltComponents_SingletonC
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * A view model as a Hilt screen gets it: the app's component builds the activity component, whose
 * view-model builder feeds the HiltViewModelFactory of a resumed (plain) activity.
 */
internal fun <T : ViewModel> hiltViewModel(cls: Class<T>): T {
    val app = RuntimeEnvironment.getApplication() as CashBoxApplication
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    // The casts rely on the class names generated for CashBoxApplication. The ActivityCImpl type
    // is needed because viewModelKeys and viewModelComponentBuilder are read from it.
    val retainedC = (app.generatedComponent() as CashBoxApplication_HiltComponents.SingletonC)
        .retainedComponentBuilder().build() as CashBoxApplication_HiltComponents.ActivityRetainedC
    val activityC = retainedC.activityComponentBuilder().activity(activity).build()
        as DaggerCashBoxApplication_HiltComponents_SingletonC.ActivityCImpl
    // Null stands for the default args. SavedStateViewModelFactory is the delegate for classes
    // that are not in viewModelKeys.
    val factory = HiltViewModelFactory(activity, null, activityC.viewModelKeys,
        SavedStateViewModelFactory(app, activity), activityC.viewModelComponentBuilder)
    return ViewModelProvider(activity, factory)[cls]
}
