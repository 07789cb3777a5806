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
public final class HomeFirstGuidePosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tv1;

  private HomeFirstGuidePosBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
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
  public static HomeFirstGuidePosBinding inflate(@NonNull LayoutInflater inflater) {
    return HomeFirstGuidePosBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFirstGuidePosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below so that the inflated root,
    // not the parent, is what gets bound and returned.
    View root = inflater.inflate(R.layout.home_first_guide_pos, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return HomeFirstGuidePosBinding.bind(root);
  }

  @NonNull
  public static HomeFirstGuidePosBinding bind(@NonNull View rootView) {
    // On a missing child view, the ID is kept for the error message below.
    int id;
    missingId: {
      // The first missing ID stops the search. iv_arrow is checked before tv1, so it is the one
      // reported when both are absent.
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
      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new HomeFirstGuidePosBinding((ConstraintLayout) rootView, ivArrow, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
