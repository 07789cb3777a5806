/*
 * Wraps an owner producer as the initializer of the Lazy owner delegate. It casts the produced
 * value to ViewModelStoreOwner, and that cast throws ClassCastException if the value is of another
 * type.
 */
package com.torderel.minicashbox.ui.guide;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrivacyOwnerProducer extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 $ownerProducer;

    public PrivacyOwnerProducer(Function0 function0) {
        super(0);
        this.$ownerProducer = function0;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
