/*
 * Returns the hosting activity's ViewModelStore. The guide view model is therefore kept in the
 * activity and shared by every fragment of that activity that requests it.
 */
package com.torderel.minicashbox.ui.guide;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GuideStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $fragment;

    public GuideStoreProducer(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // Only valid while attached; requireActivity throws IllegalStateException otherwise.
        ViewModelStore viewModelStore = this.$fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
