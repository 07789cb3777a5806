/*
 * Binds the view_hybird_item layout's ConstraintLayout root to badge, image and title views held
 * in final fields. inflate builds the tree and passes its root to bind. bind resolves badge_iv,
 * img_iv and title_tv in order and constructs the binding only when all three exist.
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

public final class ViewHybirdItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeIv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView titleTv;

  private ViewHybirdItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeIv,
      @NonNull ImageView imgIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.badgeIv = badgeIv;
    this.imgIv = imgIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHybirdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the returned root is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHybirdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.view_hybird_item, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHybirdItemBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of this labeled block with id holding the missing view's ID. For
    // example, a layout lacking img_iv fails on the second lookup, and the message names img_iv
    // even if title_tv is missing too.
    missingId: {
      id = R.id.badge_iv;
      ImageView badgeIv = ViewBindings.findChildViewById(rootView, id);
      if (badgeIv == null) {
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

      return new ViewHybirdItemBinding((ConstraintLayout) rootView, badgeIv, imgIv, titleTv);
    }
    // The message is the fixed prefix joined to the ID's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
