/*
 * Binds the layout_line_item layout, a LinearLayout root holding a ClearTextEditView, four
 * ImageViews, two TextViews and two children kept as plain Views. inflate builds the tree from the
 * resource and passes the root to bind. bind checks nine ids one after another, stops at the first
 * one that is absent and otherwise stores every child in a final public field. All nine lookups
 * must succeed, so each id is required in the layout.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.ClearTextEditView;

public final class LayoutLineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearTextEditView etText;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLeftIcon;

  /**
   * line1 and line2 are held as plain View, so only View methods such as setVisibility apply to
   * them without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final ImageView pointIv;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView tvSecondText;

  private LayoutLineItemBinding(@NonNull LinearLayout rootView,
      @NonNull ClearTextEditView etText, @NonNull ImageView ivImage,
      @NonNull ImageView ivLeftIcon, @NonNull View line1, @NonNull View line2,
      @NonNull TextView mainText, @NonNull ImageView pointIv, @NonNull ImageView rightArrow,
      @NonNull TextView tvSecondText) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivImage = ivImage;
    this.ivLeftIcon = ivLeftIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.mainText = mainText;
    this.pointIv = pointIv;
    this.rightArrow = rightArrow;
    this.tvSecondText = tvSecondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached, and its layout_ attributes are not converted
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gets layout params that suit the parent, while the addView
    // below does the attaching and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order of checks: et_text, iv_image, iv_left_icon, line1, line2, mainText, point_iv,
    // rightArrow, tv_second_text; with iv_image and tv_second_text both absent, the exception
    // names iv_image.
    missingId: {
      id = R.id.et_text;
      // The result is assigned to ClearTextEditView, so a view of a different class under et_text
      // makes this line throw ClassCastException instead of breaking out.
      ClearTextEditView etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.point_iv;
      ImageView pointIv = ViewBindings.findChildViewById(rootView, id);
      if (pointIv == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.tv_second_text;
      TextView tvSecondText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondText == null) {
        break missingId;
      }

      return new LayoutLineItemBinding((LinearLayout) rootView, etText, ivImage, ivLeftIcon, line1,
          line2, mainText, pointIv, rightArrow, tvSecondText);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName adds its
    // package and type to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
