/*
 * Binds the feature-item layout's ConstraintLayout root to two ImageViews and two TextViews held
 * in final fields. Either inflate overload produces the view tree and calls bind. bind resolves
 * badge_iv, description_tv, img_iv and title_tv in that order among the root's descendants, and
 * builds the binding only when all four exist.
 */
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

public final class ViewFeatureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeIv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView titleTv;

  private ViewFeatureItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeIv,
      @NonNull TextView descriptionTv, @NonNull ImageView imgIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.badgeIv = badgeIv;
    this.descriptionTv = descriptionTv;
    this.imgIv = imgIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root with its concrete ConstraintLayout type, narrowing the View return type
    // that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ViewFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.view_feature_item, parent, false);
    // Adding after inflation, rather than inflating attached, keeps root pointing at the item
    // layout for bind.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeatureItemBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out with id still set to that view's ID; later IDs
    // are not checked.
    missingId: {
      id = R.id.badge_iv;
      ImageView badgeIv = ViewBindings.findChildViewById(rootView, id);
      if (badgeIv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new ViewFeatureItemBinding((ConstraintLayout) rootView, badgeIv, descriptionTv, imgIv,
          titleTv);
    }
    // getResourceName turns the numeric ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
