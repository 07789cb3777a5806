package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
public final class HomeFirstGuideCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tv1;

  private HomeFirstGuideCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFirstGuideCardBinding inflate(@NonNull LayoutInflater inflater) {
    return HomeFirstGuideCardBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFirstGuideCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params from it. Adding by hand below keeps
    // the returned view as the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.home_first_guide_card, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return HomeFirstGuideCardBinding.bind(root);
  }

  @NonNull
  public static HomeFirstGuideCardBinding bind(@NonNull View rootView) {
    // On a missing child view, the ID is kept for the error message below.
    int id;
    missingId: {
      // Children are checked in this order. If both are missing, only iv_arrow is named in the
      // exception.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
      if (ivArrow == null) {
        id = R.id.iv_arrow;
        break missingId;
      }
      TextView tv1 = ViewBindings.findChildViewById(rootView, R.id.tv1);
      if (tv1 == null) {
        id = R.id.tv1;
        break missingId;
      }
      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HomeFirstGuideCardBinding((ConstraintLayout) rootView, ivArrow, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
