/*
 * Binds the fragment_service_list layout, a LinearLayout root holding a TitleBar and a ListView,
 * to final fields. inflate builds the tree and delegates to bind, which looks up the title bar
 * first and then the list. The first one missing stops the lookup and throws a
 * NullPointerException carrying that view's resource name.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TitleBar;

public final class FragmentServiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final ListView twowayviewList;

  private FragmentServiceListBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titlebar,
      @NonNull ListView twowayviewList) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.twowayviewList = twowayviewList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; the optional addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceListBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Reached only after the title bar was found, so a layout missing both views reports
      // titlebar.
      id = R.id.twowayview_list;
      ListView twowayviewList = ViewBindings.findChildViewById(rootView, id);
      if (twowayviewList == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout's root is another
      // type.
      return new FragmentServiceListBinding((LinearLayout) rootView, titlebar, twowayviewList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
