/*
 * Binds the fragment_type_password layout, a ConstraintLayout root with one required ImageView, to
 * final fields. inflate builds the tree and hands it to bind, which returns a binding only when
 * iv_password_tips is found under the root and otherwise throws a NullPointerException naming that
 * id.
 */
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

public final class FragmentTypePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPasswordTips;

  private FragmentTypePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPasswordTips) {
    this.rootView = rootView;
    this.ivPasswordTips = ivPasswordTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTypePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTypePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if any, just supplies layout params; attaching is done by addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_type_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTypePasswordBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    // With a single lookup, the id in any error here is always iv_password_tips.
    missingId: {
      id = R.id.iv_password_tips;
      ImageView ivPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTypePasswordBinding((ConstraintLayout) rootView, ivPasswordTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
