/*
 * Binds a two-image cell layout, a ConstraintLayout root with img1_iv and img2_iv, to final
 * ImageView fields. inflate produces the tree and calls bind. bind looks up both IDs in order and
 * either returns a complete binding or throws naming the first missing ID.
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

public final class ViewHomePayPrefectureTwoPicCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1Iv;

  @NonNull
  public final ImageView img2Iv;

  private ViewHomePayPrefectureTwoPicCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img1Iv, @NonNull ImageView img2Iv) {
    this.rootView = rootView;
    this.img1Iv = img1Iv;
    this.img2Iv = img2Iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomePayPrefectureTwoPicCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomePayPrefectureTwoPicCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating unattached makes root the cell itself; parent, when given, only supplies layout
    // params. addView below attaches the cell and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_home_pay_prefecture_two_pic_cell, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomePayPrefectureTwoPicCellBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the exception after this block names exactly the view
    // that was not found.
    missingId: {
      id = R.id.img1_iv;
      ImageView img1Iv = ViewBindings.findChildViewById(rootView, id);
      if (img1Iv == null) {
        break missingId;
      }

      id = R.id.img2_iv;
      ImageView img2Iv = ViewBindings.findChildViewById(rootView, id);
      if (img2Iv == null) {
        break missingId;
      }

      return new ViewHomePayPrefectureTwoPicCellBinding((ConstraintLayout) rootView, img1Iv, img2Iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
