/*
 * Used as the extras argument to createViewModelLazy in BaseBoxAuthFragment. That fragment passes
 * a null producer, so the extras always come from the owner's defaults.
 */
package com.torderel.minicashbox.ui.fragment;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies CreationExtras: the given producer's, else the owner's defaults, else empty
public final class CreationExtrasProducer extends Lambda implements Function0 {
  final Function0 extrasProducer;
  final Lazy ownerDelegate;

  @Override
  public CreationExtras invoke() {
    CreationExtras extras;
    Function0 producer = this.extrasProducer;
    // A null producer, or a producer that returns null, falls through to the owner.
    if (producer != null) {
      extras = (CreationExtras)producer.invoke();
      if (extras != null) {
        return extras;
      }
    }
    // Reading the lazy resolves the owner here if nothing has resolved it yet.
    ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerDelegate.getValue();
    HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
    extras = factory != null ? factory.getDefaultViewModelCreationExtras() : null;
    if (extras == null) {
      extras = CreationExtras.Empty.INSTANCE;
    }

    return extras;
  }

  public CreationExtrasProducer(Function0 $extrasProducer,
       Lazy $ownerDelegate) {
    // Arity 0 matches Function0's no-argument invoke().
    super(0);
    this.extrasProducer = $extrasProducer;
    this.ownerDelegate = $ownerDelegate;
  }

}
