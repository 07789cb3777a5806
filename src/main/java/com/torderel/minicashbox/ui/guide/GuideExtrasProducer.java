/*
 * Supplies CreationExtras for the guide view model. It uses the optional producer's result when
 * that result is non-null, and otherwise uses the hosting activity's default creation extras, so
 * creation matches the activity scope chosen by the store producer.
 */
package com.torderel.minicashbox.ui.guide;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GuideExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    /**
     * Passed as null by the fragment, so in practice the activity defaults are used.
     */
    final Function0 $extrasProducer;
    final Fragment $fragment;

    public GuideExtrasProducer(Function0 function0, Fragment fragment) {
        super(0);
        this.$extrasProducer = function0;
        this.$fragment = fragment;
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
        // Requires an attached fragment; requireActivity throws IllegalStateException otherwise.
        CreationExtras defaultViewModelCreationExtras = this.$fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
