/*
 * Turns the view_prefecture_five layout into an object that holds two TextViews and five
 * ImageViews under a ConstraintLayout root. inflate creates the tree and passes it to bind, or a
 * caller binds a tree it inflated itself. bind looks up the seven children in the order the fields
 * are declared, and the instance exists only when all seven were found. The image fields are
 * separate, so callers address each slot by name rather than by index.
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

public final class ViewPrefectureFiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFirstTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final ImageView ivFourth;

  @NonNull
  public final ImageView ivFifth;

  private ViewPrefectureFiveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFirstTitle, @NonNull TextView tvMore, @NonNull ImageView ivFirst, @NonNull ImageView ivSecond, @NonNull ImageView ivThird, @NonNull ImageView ivFourth, @NonNull ImageView ivFifth) {
    this.rootView = rootView;
    this.tvFirstTitle = tvFirstTitle;
    this.tvMore = tvMore;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.ivFourth = ivFourth;
    this.ivFifth = ivFifth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrefectureFiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrefectureFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent here only shapes the root's layout params; attachToRoot true then relies on
    // parent not being null.
    View root = inflater.inflate(R.layout.view_prefecture_five, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrefectureFiveBinding bind(@NonNull View rootView) {
    int id;
    // Example: if iv_first and iv_second exist but iv_third does not, the break happens with id
    // set to R.id.iv_third, and views after it are never looked up.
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

      id = R.id.iv_third;
      ImageView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

      id = R.id.iv_fourth;
      ImageView ivFourth = ViewBindings.findChildViewById(rootView, id);
      if (ivFourth == null) {
        break missingId;
      }

      id = R.id.iv_fifth;
      ImageView ivFifth = ViewBindings.findChildViewById(rootView, id);
      if (ivFifth == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null; the cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ViewPrefectureFiveBinding((ConstraintLayout) rootView, tvFirstTitle, tvMore, ivFirst, ivSecond, ivThird, ivFourth, ivFifth);
    }
    // getResourceName produces a package:id/entry string, so the message shows iv_third rather
    // than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
