/*
 * Inflates or binds the item_tab_home_pay_union_area layout and keeps references to its
 * ConstraintLayout root and single ImageView. bind performs the one lookup and throws a
 * NullPointerException naming iv_bg if it is missing.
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

public final class ItemTabHomePayUnionAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  private ItemTabHomePayUnionAreaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabHomePayUnionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are built from the root's layout_ attributes at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabHomePayUnionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // false in this call keeps the return value as the new root; attaching, when requested, is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tab_home_pay_union_area, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabHomePayUnionAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A break here can only come from iv_bg being absent.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemTabHomePayUnionAreaBinding((ConstraintLayout) rootView, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
