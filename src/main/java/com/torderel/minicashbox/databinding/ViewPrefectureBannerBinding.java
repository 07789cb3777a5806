/*
 * Binds the banner layout's ConstraintLayout root and its single ImageBanner child to final
 * fields. inflate builds the tree and calls bind. bind requires ib_banner among the root's
 * descendants and otherwise throws naming that ID.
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

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.ImageBanner;

public final class ViewPrefectureBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom ImageBanner; a view of another class under ib_banner makes the assignment
   * in bind fail with a ClassCastException.
   */
  @NonNull
  public final ImageBanner ibBanner;

  private ViewPrefectureBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageBanner ibBanner) {
    this.rootView = rootView;
    this.ibBanner = ibBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrefectureBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrefectureBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Kept unattached so bind receives the banner root rather than parent; a true attachToRoot
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_prefecture_banner, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrefectureBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_banner;
      ImageBanner ibBanner = ViewBindings.findChildViewById(rootView, id);
      if (ibBanner == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ViewPrefectureBannerBinding((ConstraintLayout) rootView, ibBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
