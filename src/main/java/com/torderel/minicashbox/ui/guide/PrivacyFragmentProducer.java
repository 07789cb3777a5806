package com.torderel.minicashbox.ui.guide;

import androidx.fragment.app.Fragment;

import unnamed.Function0;
import unnamed.Lambda;

/**
 * 提供 Fragment 自身作为 ViewModel 的持有者
 */
public final class PrivacyFragmentProducer extends Lambda implements Function0<Fragment> {
    final Fragment $fragment;

    public PrivacyFragmentProducer(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        // This always returns the fragment given to the constructor, so that fragment becomes the
        // view model owner.
        return this.$fragment;
    }
}
