/*
 * Chooses the CreationExtras for a view model scoped to a lazily resolved owner. It tries three
 * sources in order. The first is the optional producer's non-null result. The second is the
 * owner's default extras, used if the owner implements HasDefaultViewModelProviderFactory. The
 * last is CreationExtras.Empty, so the result is never null. Reading the shared Lazy may run the
 * owner producer on the first call.
 */
package com.torderel.minicashbox.ui.guide;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class PrivacyExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    /**
     * Shared with the store and factory producers. All three resolve the same single owner
     * instance.
     */
    final Lazy $ownerDelegate;

    public PrivacyExtrasProducer(Function0 function0, Lazy lazy) {
        super(0);
        this.$extrasProducer = function0;
        this.$ownerDelegate = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras = null;
        if (this.$extrasProducer != null) {
            creationExtras = (CreationExtras) this.$extrasProducer.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        // 回退到持有者的默认 CreationExtras，都没有时使用空值
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.$ownerDelegate.getValue();
        // An owner without default-factory support leaves this null, which leads to the Empty
        // fallback below.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            creationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        if (creationExtras == null) {
            creationExtras = CreationExtras.Empty.INSTANCE;
        }
        return creationExtras;
    }
}
