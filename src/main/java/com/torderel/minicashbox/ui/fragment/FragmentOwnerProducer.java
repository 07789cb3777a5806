/*
 * Wrapped in a lazy through ViewModelStoreOwnerProducer in BaseBoxAuthFragment, so the view model
 * is scoped to the fragment rather than to its activity.
 */
package com.torderel.minicashbox.ui.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the fragment itself as the ViewModelStoreOwner
public final class FragmentOwnerProducer extends Lambda implements Function0 {
  final Fragment fragment;

  @Override
  public final Fragment invoke() {
    return this.fragment;
  }

  public FragmentOwnerProducer( Fragment $fragment) {
    super(0);
    this.fragment = $fragment;
  }
}
