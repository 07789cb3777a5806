/*
 * Binds layout view_prefecture_three_pic_cell, exposing a title TextView, a "more" TextView and
 * three ImageViews as final fields. The inflate overloads create the tree and pass it to bind.
 * bind looks up each child by id in declaration order and throws NullPointerException with the
 * id's resource name at the first one it cannot find. A returned instance therefore never has a
 * null field.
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

public final class ViewPrefectureThreePicCellBinding implements ViewBinding {
  /**
   * Top-level view of the cell. bind's cast requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final ImageView img1Iv;

  @NonNull
  public final ImageView img2Iv;

  @NonNull
  public final ImageView img3Iv;

  private ViewPrefectureThreePicCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleTv, @NonNull TextView moreTv, @NonNull ImageView img1Iv, @NonNull ImageView img2Iv, @NonNull ImageView img3Iv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.moreTv = moreTv;
    this.img1Iv = img1Iv;
    this.img2Iv = img2Iv;
    this.img3Iv = img3Iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrefectureThreePicCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrefectureThreePicCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is never forwarded to the inflater. The root is added to parent afterwards,
    // which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.view_prefecture_three_pic_cell, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrefectureThreePicCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is title_tv, more_tv, then img1_iv through img3_iv. If several ids are missing,
    // only the first in this order appears in the error, because id is overwritten before each
    // lookup.
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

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

      id = R.id.img3_iv;
      ImageView img3Iv = ViewBindings.findChildViewById(rootView, id);
      if (img3Iv == null) {
        break missingId;
      }

      // All five children were found. The cast of the root happens here, after the lookups.
      return new ViewPrefectureThreePicCellBinding((ConstraintLayout) rootView, titleTv, moreTv, img1Iv, img2Iv, img3Iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
