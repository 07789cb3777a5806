/*
 * Used as the store argument to createViewModelLazy. Reading the lazy here resolves the owner on
 * first use, and the view model is then kept in that owner's store.
 */
package com.torderel.minicashbox.ui.fragment;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Supplies the ViewModelStore of the lazily resolved owner
public final class ViewModelStoreProducer extends Lambda implements Function0 {
  final Lazy ownerDelegate;

  @Override
  public ViewModelStore invoke() {
    // androidx.fragment.app.FragmentViewModelLazyKt.viewModels$lambda-1(Lazy)
    ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerDelegate.getValue()).getViewModelStore();

    // A null store throws here, so the view model lazy never receives null.
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
    return viewModelStore;
  }


  public ViewModelStoreProducer(Lazy $ownerDelegate) {
    super(0);
    this.ownerDelegate = $ownerDelegate;
  }

}
