/*
 * Sits inside the lazy in BaseBoxAuthFragment, so the owner producer runs at most once and all the
 * other producers share the result.
 */
package com.torderel.minicashbox.ui.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Resolves the ViewModelStoreOwner from the owner producer
public final class ViewModelStoreOwnerProducer extends Lambda implements Function0 {
  final Function0 ownerProducer;

  public ViewModelStoreOwnerProducer( Function0 $ownerProducer) {
    super(0);
    this.ownerProducer = $ownerProducer;
  }

  @Override
  public final ViewModelStoreOwner invoke() {
    // The producer must return a ViewModelStoreOwner; anything else fails this cast with a
    // ClassCastException.
    return (ViewModelStoreOwner)this.ownerProducer.invoke();
  }
}
