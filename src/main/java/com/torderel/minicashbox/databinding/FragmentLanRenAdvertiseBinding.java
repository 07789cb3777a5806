/*
 * Gives an advertisement layout a typed handle whose only view is its root FrameLayout, exposed
 * both through getRoot and as adContainer. The inflate methods build the tree and pass it to bind,
 * which only checks for null and casts.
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

public final class FragmentLanRenAdvertiseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  private FragmentLanRenAdvertiseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanRenAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanRenAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build matching layout params, while false stops it from
    // attaching. The addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lan_ren_advertise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanRenAdvertiseBinding bind(@NonNull View rootView) {
    // The root view itself is the ad container.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields hold the same FrameLayout object. A root of any other type fails here with a
    // ClassCastException.
    FrameLayout adContainer = (FrameLayout) rootView;

    return new FragmentLanRenAdvertiseBinding((FrameLayout) rootView, adContainer);
  }
}
