/*
 * Used as the factory argument to createViewModelLazy, so it runs when the view model is first
 * created. With the fragment itself as owner, both branches give the fragment's own default
 * factory.
 */
package com.torderel.minicashbox.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Supplies the owner's default factory, falling back to the fragment's
public final class ViewModelFactoryProducer extends Lambda implements Function0 {
  final Fragment fragment;
  final Lazy ownerDelegate;

  public ViewModelFactoryProducer(Fragment $fragment,Lazy $ownerDelegate) {
    super(0);
    this.fragment = $fragment;
    this.ownerDelegate = $ownerDelegate;
  }


  @Override
  public ViewModelProvider.Factory invoke() {
    // androidx.fragment.app.FragmentViewModelLazyKt.viewModels$lambda-1(Lazy)
    ViewModelProvider.Factory defaultFactory;
    ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerDelegate.getValue();
    HasDefaultViewModelProviderFactory tempFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner: null;
    // The assignment inside the condition means the fragment's factory is used when the owner
    // lacks a default factory or returns null.
    if (tempFactory == null || (defaultFactory = tempFactory.getDefaultViewModelProviderFactory()) == null) {
      defaultFactory = fragment.getDefaultViewModelProviderFactory();
    }

    // Throws if even the fragment returned null, so a null factory never reaches the view model
    // lazy.
    Intrinsics.checkNotNullExpressionValue(defaultFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
    return defaultFactory;
  }
}
