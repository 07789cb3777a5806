/*
 * Binds the view_advertising_item layout, a ConstraintLayout root holding one required ImageView,
 * so callers reach that image through imgIv. inflate creates the tree and passes its root to bind.
 * bind looks up img_iv and either returns the binding or throws a NullPointerException carrying
 * the id's resource name.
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

public final class ViewAdvertisingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIv;

  private ViewAdvertisingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIv) {
    this.rootView = rootView;
    this.imgIv = imgIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdvertisingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdvertisingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. If attachToParent is true, addView is
    // called on parent, so it must then be non-null.
    View root = inflater.inflate(R.layout.view_advertising_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdvertisingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_iv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      // With one required child, the only missing-view failure is an absent img_iv. A root that is
      // not a ConstraintLayout instead fails here with a ClassCastException.
      return new ViewAdvertisingItemBinding((ConstraintLayout) rootView, imgIv);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
