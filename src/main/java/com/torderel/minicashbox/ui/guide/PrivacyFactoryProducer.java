/*
 * Chooses the view model factory for the owner held by the shared Lazy. If that owner implements
 * HasDefaultViewModelProviderFactory and returns a non-null factory, that factory is used.
 * Otherwise the fragment's own default factory is used. A final Kotlin null check turns a missing
 * factory into a NullPointerException instead of returning null.
 */
package com.torderel.minicashbox.ui.guide;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class PrivacyFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    /**
     * Fallback source, used only when the owner gives no factory.
     */
    final Fragment $fragment;
    /**
     * Same Lazy as the store producer, so the factory matches the owner whose store keeps the view
     * model.
     */
    final Lazy $ownerDelegate;

    public PrivacyFactoryProducer(Fragment fragment, Lazy lazy) {
        super(0);
        this.$fragment = fragment;
        this.$ownerDelegate = lazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory;
        HasDefaultViewModelProviderFactory ownerFactory;
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.$ownerDelegate.getValue();
        ViewModelProvider.Factory result = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            ownerFactory = (HasDefaultViewModelProviderFactory) owner;
        } else {
            ownerFactory = null;
        }
        // result is set only when the owner both implements the interface and returns a non-null
        // factory. Any other combination leaves result null.
        if (!(ownerFactory == null || (factory = ownerFactory.getDefaultViewModelProviderFactory()) == null)) {
            result = factory;
        }
        // 持有者没有默认工厂时使用 Fragment 的默认工厂
        if (result == null) {
            result = this.$fragment.getDefaultViewModelProviderFactory();
        }
        // Throws NullPointerException if neither source produced a factory.
        Intrinsics.checkNotNullExpressionValue(result, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return result;
    }
}
