/*
 * Binds the fragment_test layout, a ConstraintLayout root holding a LinearLayout, a title bar and
 * a plain View, to final fields. inflate builds the tree and calls bind, which looks the children
 * up in the order layout, titlebar, view_status_bar_bg. It throws a NullPointerException with the
 * first missing id's resource name.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.wallet.kits.widget.Titlebar;

/**
 * Binding for R.layout.fragment_test; titlebar is a com.torderel.wallet.kits.widget.Titlebar, not
 * the TitleBar used by FragmentServiceListBinding.
 */
public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final Titlebar titlebar;

  /**
   * Typed as plain View, so a widget of any class under view_status_bar_bg satisfies the lookup.
   */
  @NonNull
  public final View viewStatusBarBg;

  private FragmentTestBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layout,
      @NonNull Titlebar titlebar, @NonNull View viewStatusBarBg) {
    this.rootView = rootView;
    this.layout = layout;
    this.titlebar = titlebar;
    this.viewStatusBarBg = viewStatusBarBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; parent only provides layout params, and a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // R.id.titlebar is the same id FragmentServiceListBinding uses; the declared Titlebar type
      // decides the class expected here, and a view of another class under that id fails with
      // ClassCastException at this assignment.
      id = R.id.titlebar;
      Titlebar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.view_status_bar_bg;
      View viewStatusBarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarBg == null) {
        break missingId;
      }

      return new FragmentTestBinding((ConstraintLayout) rootView, layout, titlebar,
          viewStatusBarBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
