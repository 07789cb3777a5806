/*
 * Turns the view_prefecture_sign layout into an object holding three TextViews and two ImageViews
 * under a ConstraintLayout root. inflate builds the tree and hands it to bind, which resolves each
 * child by id in declaration order. If any is absent, a NullPointerException names it and no
 * binding is created. Once built, the public final fields stay tied to the tree they came from.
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

public final class ViewPrefectureSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFirstTitle;

  @NonNull
  public final TextView tvMore;

  /**
   * tv_second_title is looked up third, after tv_first_title and tv_more, so it is reported only
   * when those two exist.
   */
  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  private ViewPrefectureSignBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFirstTitle, @NonNull TextView tvMore, @NonNull TextView tvSecondTitle, @NonNull ImageView ivFirst, @NonNull ImageView ivSecond) {
    this.rootView = rootView;
    this.tvFirstTitle = tvFirstTitle;
    this.tvMore = tvMore;
    this.tvSecondTitle = tvSecondTitle;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrefectureSignBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached anywhere; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrefectureSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // parent supplies layout params only; attaching is done by addView below and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_prefecture_sign, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrefectureSignBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.tv_first_title;
      TextView tvFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_second_title;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.iv_first;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_second;
      ImageView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      // Every lookup passed; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ViewPrefectureSignBinding((ConstraintLayout) rootView, tvFirstTitle, tvMore, tvSecondTitle, ivFirst, ivSecond);
    }
    // Resolves the int id to its package:id/entry name, such as the one for iv_second when that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
