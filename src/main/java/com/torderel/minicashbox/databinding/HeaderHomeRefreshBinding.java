package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

/**
 * A view Binding object can be used to reference the views defined in the corresponding layout
 * file
 *
 * Instances of this class are used to access the layout's root view, as well as views with IDs,
 * which will only exist for the purpose of being referenced in code.
 *
 * To create instances of this class, use the {@link #inflate(LayoutInflater)} or {@link
 * #bind(View)} methods.
 */
public final class HeaderHomeRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  private HeaderHomeRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return HeaderHomeRefreshBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // done separately below, so the returned view is always the inflated root and never the
    // parent.
    View root = inflater.inflate(R.layout.header_home_refresh, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return HeaderHomeRefreshBinding.bind(root);
  }

  @NonNull
  public static HeaderHomeRefreshBinding bind(@NonNull View rootView) {
    // On a missing child view, the ID is kept for the error message below.
    int id;
    missingId: {
      ImageView ivImg = ViewBindings.findChildViewById(rootView, R.id.iv_img);
      if (ivImg == null) {
        id = R.id.iv_img;
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new HeaderHomeRefreshBinding((ConstraintLayout) rootView, ivImg);
    }
    // The resource name has the form package:id/iv_img, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
