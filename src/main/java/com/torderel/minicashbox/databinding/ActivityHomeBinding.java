/*
 * Binds the activity_home layout: a ConstraintLayout root with a plain View, a ViewPager2 and a
 * TabLayout, all required. bind fetches them in the order line_view, main_vp, tl_tab and stops at
 * the first one it cannot find, throwing a NullPointerException with that id's resource name. If
 * several are missing, only the earliest is named. Linking the tabs to the pager is left to
 * callers, since this class only holds references.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torderel.minicashbox.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view type under line_view is accepted without a cast error.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final ViewPager2 mainVp;

  @NonNull
  public final TabLayout tlTab;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View lineView,
      @NonNull ViewPager2 mainVp, @NonNull TabLayout tlTab) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.mainVp = mainVp;
    this.tlTab = tlTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.main_vp;
      ViewPager2 mainVp = ViewBindings.findChildViewById(rootView, id);
      if (mainVp == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      // The generic return type is inferred from the assignment. A view under tl_tab that is not a
      // TabLayout therefore throws ClassCastException here, instead of taking the missing-id path.
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      return new ActivityHomeBinding((ConstraintLayout) rootView, lineView, mainVp, tlTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
