/*
 * Binds its layout, whose FrameLayout root is the only view the binding holds. inflate builds the
 * tree and bind wraps it without any id lookup.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torderel.minicashbox.R;

public final class FragmentTencentGdtAdSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root: bind reuses rootView instead of looking up a child.
   */
  @NonNull
  public final FrameLayout flContainer;

  private FragmentTencentGdtAdSplashBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTencentGdtAdSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTencentGdtAdSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tencent_gdt_ad_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTencentGdtAdSplashBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, so a null argument fails with a message naming rootView
    // instead of producing a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FrameLayout.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new FragmentTencentGdtAdSplashBinding((FrameLayout) rootView, flContainer);
  }
}
