/*
 * Wraps the item_switch_product_view layout, holding a CardView, an ImageView and three TextViews
 * found under a ConstraintLayout root. A caller reaches bind either through inflate, which creates
 * the tree, or directly with a tree it already has. bind searches each id in declaration order and
 * constructs the binding only after all five are found. Afterwards the public final fields give
 * direct access, with no further lookups.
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

public final class ItemSwitchProductViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CardView holding the id cd_product; whether the other views sit inside it is set by the
   * layout, not by this binding.
   */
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

  private ItemSwitchProductViewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cdProduct, @NonNull ImageView ivProduct, @NonNull TextView tvId, @NonNull TextView tvKindName, @NonNull TextView tvSn) {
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
  public static ItemSwitchProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and does not attach, so the caller must add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is forced false in this call so inflate returns the new root rather than
    // parent.
    View root = inflater.inflate(R.layout.item_switch_product_view, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchProductViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, on failure, the throw below reports the exact view
    // that was not found.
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

      // Casting here ties the binding to layouts whose root is a ConstraintLayout; any other root
      // class throws ClassCastException.
      return new ItemSwitchProductViewBinding((ConstraintLayout) rootView, cdProduct, ivProduct, tvId, tvKindName, tvSn);
    }
    // Lookups and this name resolution use rootView, so the message comes from the same resources
    // the tree was built with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
