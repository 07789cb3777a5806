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
public final class HomeFirstGuideYaJinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tv1;

  private HomeFirstGuideYaJinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tv1) {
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
  public static HomeFirstGuideYaJinBinding inflate(@NonNull LayoutInflater inflater) {
    return HomeFirstGuideYaJinBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFirstGuideYaJinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params. The view is attached manually
    // below, so the inflated root is returned even when attaching.
    View root = inflater.inflate(R.layout.home_first_guide_ya_jin, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return HomeFirstGuideYaJinBinding.bind(root);
  }

  @NonNull
  public static HomeFirstGuideYaJinBinding bind(@NonNull View rootView) {
    // On a missing child view, the ID is kept for the error message below.
    int id;
    missingId: {
      // The views are checked in declaration order, so iv_arrow is reported ahead of tv1 when both
      // are missing.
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
      // A layout root of any type other than ConstraintLayout makes this cast throw
      // ClassCastException.
      return new HomeFirstGuideYaJinBinding((ConstraintLayout) rootView, ivArrow, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
