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
public final class HomeFirstGuideNewMerchantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tv1;

  private HomeFirstGuideNewMerchantBinding(@NonNull ConstraintLayout rootView,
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
  public static HomeFirstGuideNewMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return HomeFirstGuideNewMerchantBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFirstGuideNewMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take its layout params. The
    // returned view is still the inflated root, not the parent.
    View root = inflater.inflate(R.layout.home_first_guide_new_merchant, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException.
      parent.addView(root);
    }
    return HomeFirstGuideNewMerchantBinding.bind(root);
  }

  @NonNull
  public static HomeFirstGuideNewMerchantBinding bind(@NonNull View rootView) {
    // On a missing child view, the ID is kept for the error message below.
    int id;
    missingId: {
      // The lookup order decides which ID the exception reports. With both views absent, iv_arrow
      // is reported and tv1 is never looked up.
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
      // This cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new HomeFirstGuideNewMerchantBinding((ConstraintLayout) rootView, ivArrow, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
