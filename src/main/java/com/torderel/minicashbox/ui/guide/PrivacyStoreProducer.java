/*
 * Returns the ViewModelStore of the owner held in the shared Lazy, so the privacy view model is
 * kept in that owner's store. Reading the Lazy resolves the owner on the first call.
 */
package com.torderel.minicashbox.ui.guide;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class PrivacyStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Lazy $ownerDelegate;

    public PrivacyStoreProducer(Lazy lazy) {
        super(0);
        this.$ownerDelegate = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        // The cast throws ClassCastException if the Lazy holds something other than a
        // ViewModelStoreOwner. The Kotlin check throws NullPointerException on a null store.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerDelegate.getValue()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
