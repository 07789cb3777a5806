/*
 * Holds typed references into the item_trade_success_image_title_view layout: a content TextView,
 * an ImageView and a Guideline under a ConstraintLayout root. inflate turns the layout resource
 * into views and hands the root to bind. bind resolves the three children by id in a fixed order
 * and throws as soon as one is absent.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ItemTradeSuccessImageTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * A Guideline is a positioning helper of ConstraintLayout rather than visible content; holding
   * it lets callers read or change its position at runtime.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView imageIv;

  private ItemTradeSuccessImageTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull Guideline guideLine, @NonNull ImageView imageIv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.guideLine = guideLine;
    this.imageIv = imageIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeSuccessImageTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeSuccessImageTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trade_success_image_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeSuccessImageTitleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order content_tv, guide_line, image_iv decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemTradeSuccessImageTitleViewBinding((ConstraintLayout) rootView, contentTv,
          guideLine, imageIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
