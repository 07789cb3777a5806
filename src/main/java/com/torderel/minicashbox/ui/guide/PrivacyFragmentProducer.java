/*
 * Returns, on every call, the same fragment instance it was constructed with. This lets the
 * fragment itself act as the owner that PrivacyOwnerProducer casts to ViewModelStoreOwner.
 */
package com.torderel.minicashbox.ui.guide;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 提供 Fragment 自身作为 ViewModel 的持有者
 */
public final class PrivacyFragmentProducer extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment $fragment;

    public PrivacyFragmentProducer(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.$fragment;
    }
}
