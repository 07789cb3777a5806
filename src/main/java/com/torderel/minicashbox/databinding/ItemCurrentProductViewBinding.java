/*
 * Wraps the item_current_product_view layout, exposing a card, an image and three text views as
 * final fields. inflate creates the tree from the layout resource and passes it to bind. bind
 * searches beneath the root for the five ids in a fixed order and constructs the instance only if
 * all of them exist; otherwise it throws, naming the first absent id. Every field is set once in
 * the private constructor, so a returned instance can be used without null checks.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ItemCurrentProductViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdProduct;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvKindName;

  @NonNull
  public final TextView tvSn;

  private ItemCurrentProductViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdProduct, @NonNull ImageView ivProduct, @NonNull TextView tvId,
      @NonNull TextView tvKindName, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.cdProduct = cdProduct;
    this.ivProduct = ivProduct;
    this.tvId = tvId;
    this.tvKindName = tvKindName;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params that match
    // that parent's type while leaving it detached.
    View root = inflater.inflate(R.layout.item_current_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentProductViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is written before each lookup and left unchanged on break. This is how the code after
    // this labeled block knows which view was missing.
    missingId: {
      id = R.id.cd_product;
      CardView cdProduct = ViewBindings.findChildViewById(rootView, id);
      if (cdProduct == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_kind_name;
      TextView tvKindName = ViewBindings.findChildViewById(rootView, id);
      if (tvKindName == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      return new ItemCurrentProductViewBinding((ConstraintLayout) rootView, cdProduct, ivProduct,
          tvId, tvKindName, tvSn);
    }
    // getResourceName returns the package, type and entry name together; for example, a missing
    // tv_sn gives a message ending in id/tv_sn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
