package com.torderel.minicashbox.ui.guide;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import unnamed.Function0;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Lazy;

public final class PrivacyStoreProducer extends Lambda implements Function0<ViewModelStore> {
    final Lazy $ownerDelegate;

    public PrivacyStoreProducer(Lazy lazy) {
        super(0);
        this.$ownerDelegate = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        // Reads the store of the owner held by the shared lazy. The check throws rather than
        // returning a null store.
        ViewModelStore viewModelStore = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.$ownerDelegate).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
