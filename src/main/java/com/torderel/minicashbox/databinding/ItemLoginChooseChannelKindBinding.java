/*
 * Holds typed references to the item_login_choose_channel_kind layout: a card, a nested
 * ConstraintLayout, a Group, two images and five text views. inflate creates the tree and hands it
 * to bind. bind searches beneath the root for all ten ids in a fixed order and calls the private
 * constructor only when every one is found, so every public field of a returned instance is
 * non-null. At the first missing id it stops and throws an exception naming that id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ItemLoginChooseChannelKindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdProduct;

  /**
   * A nested ConstraintLayout child, distinct from rootView. Both have the same type, so getRoot
   * and this field must not be confused.
   */
  @NonNull
  public final ConstraintLayout clBgChoose;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view. Changing its visibility applies
   * to the views it references, so one call on it toggles those views together.
   */
  @NonNull
  public final Group groupCurrentChoose;

  @NonNull
  public final ImageView ivCurrentChoose;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvCurrentChoose;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvKindName;

  @NonNull
  public final TextView tvRegisterTime;

  @NonNull
  public final TextView tvSn;

  private ItemLoginChooseChannelKindBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdProduct, @NonNull ConstraintLayout clBgChoose,
      @NonNull Group groupCurrentChoose, @NonNull ImageView ivCurrentChoose,
      @NonNull ImageView ivProduct, @NonNull TextView tvCurrentChoose, @NonNull TextView tvId,
      @NonNull TextView tvKindName, @NonNull TextView tvRegisterTime, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.cdProduct = cdProduct;
    this.clBgChoose = clBgChoose;
    this.groupCurrentChoose = groupCurrentChoose;
    this.ivCurrentChoose = ivCurrentChoose;
    this.ivProduct = ivProduct;
    this.tvCurrentChoose = tvCurrentChoose;
    this.tvId = tvId;
    this.tvKindName = tvKindName;
    this.tvRegisterTime = tvRegisterTime;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginChooseChannelKindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginChooseChannelKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. If attachToParent is true, the root is added to the parent
    // afterwards, and a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.item_login_choose_channel_kind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginChooseChannelKindBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cd_product;
      CardView cdProduct = ViewBindings.findChildViewById(rootView, id);
      if (cdProduct == null) {
        break missingId;
      }

      id = R.id.cl_bg_choose;
      ConstraintLayout clBgChoose = ViewBindings.findChildViewById(rootView, id);
      if (clBgChoose == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to Group at this assignment. A view of
      // another type under this id throws ClassCastException instead of breaking out of the block.
      id = R.id.group_current_choose;
      Group groupCurrentChoose = ViewBindings.findChildViewById(rootView, id);
      if (groupCurrentChoose == null) {
        break missingId;
      }

      id = R.id.iv_current_choose;
      ImageView ivCurrentChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentChoose == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_current_choose;
      TextView tvCurrentChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentChoose == null) {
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

      // Lookups run in a fixed sequence, so a layout lacking both tv_register_time and tv_sn
      // reports only tv_register_time, the earlier one.
      id = R.id.tv_register_time;
      TextView tvRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTime == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // All ten lookups have succeeded by this point. The root cast is the last step that can
      // fail, if the layout's root is not a ConstraintLayout.
      return new ItemLoginChooseChannelKindBinding((ConstraintLayout) rootView, cdProduct,
          clBgChoose, groupCurrentChoose, ivCurrentChoose, ivProduct, tvCurrentChoose, tvId,
          tvKindName, tvRegisterTime, tvSn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
