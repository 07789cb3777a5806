/*
 * Maps the item_wait_receive_product_view layout onto typed fields: two Buttons, a CardView, two
 * ImageViews and three TextViews beneath a ConstraintLayout root. Either inflate overload creates
 * the tree from the layout resource and delegates to bind. bind resolves the eight children in the
 * order the fields are declared and builds the binding only when every one of them was found. The
 * object holds nothing beyond these final references, so a caller wires listeners on btDelete and
 * btReceive and fills the image and text views directly.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ItemWaitReceiveProductViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btReceive;

  /**
   * cdProduct is typed as CardView, so the layout must use that class for the cd_product id; a
   * different widget class there leads to a ClassCastException at the lookup.
   */
  @NonNull
  public final CardView cdProduct;

  @NonNull
  public final ImageView ivGrayBadge;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvKindName;

  @NonNull
  public final TextView tvSn;

  private ItemWaitReceiveProductViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btDelete, @NonNull Button btReceive, @NonNull CardView cdProduct,
      @NonNull ImageView ivGrayBadge, @NonNull ImageView ivProduct, @NonNull TextView tvId,
      @NonNull TextView tvKindName, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.btReceive = btReceive;
    this.cdProduct = cdProduct;
    this.ivGrayBadge = ivGrayBadge;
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
  public static ItemWaitReceiveProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaitReceiveProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params suited to
    // that parent; the explicit addView that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_wait_receive_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaitReceiveProductViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run bt_delete, bt_receive, cd_product, iv_gray_badge, iv_product, tv_id,
    // tv_kind_name, tv_sn; if both iv_product and tv_sn are missing, only iv_product is reported.
    missingId: {
      id = R.id.bt_delete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_receive;
      Button btReceive = ViewBindings.findChildViewById(rootView, id);
      if (btReceive == null) {
        break missingId;
      }

      id = R.id.cd_product;
      CardView cdProduct = ViewBindings.findChildViewById(rootView, id);
      if (cdProduct == null) {
        break missingId;
      }

      id = R.id.iv_gray_badge;
      ImageView ivGrayBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivGrayBadge == null) {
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

      return new ItemWaitReceiveProductViewBinding((ConstraintLayout) rootView, btDelete, btReceive,
          cdProduct, ivGrayBadge, ivProduct, tvId, tvKindName, tvSn);
    }
    // Turns the failed id into its full resource name for the exception text, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
