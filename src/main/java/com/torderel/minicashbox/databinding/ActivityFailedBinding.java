/*
 * Binds the activity_failed layout to fifteen typed views plus its ConstraintLayout root. Either
 * inflate overload builds the tree and passes the root to bind. bind looks up the ids in field
 * order and builds the binding only when all fifteen are present; at the first absent id it stops
 * and throws with that id's resource name. The views mix platform widgets, AndroidX widgets and
 * the app's own ImageBanner, so a type change in the layout must be matched in the field, the
 * constructor and the lookup.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.ImageBanner;

public final class ActivityFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ImageBanner is the app's own widget; the lookup returns it already typed, and no further setup
   * is done here.
   */
  @NonNull
  public final ImageBanner ad1Ib;

  @NonNull
  public final ImageBanner ad2Ib;

  @NonNull
  public final Button btHome;

  @NonNull
  public final Button btOperation;

  @NonNull
  public final CardView cvResult;

  @NonNull
  public final FrameLayout flLanRenAd;

  /**
   * A ConstraintLayout Group, not a container: it holds no children of its own, and setting its
   * visibility changes the views it references.
   */
  @NonNull
  public final Group groupLike;

  @NonNull
  public final ImageView ivFailed;

  /**
   * An AndroidX Toolbar, not android.widget.Toolbar; the import decides which class the lookup
   * result is cast to.
   */
  @NonNull
  public final Toolbar tbTitle;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTradeResultTitle;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Parameters must stay in field order. Several share a type, such as the two ImageBanners and
   * the four TextViews, so a swap would compile and silently mix up the fields.
   */
  private ActivityFailedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageBanner ad1Ib,
      @NonNull ImageBanner ad2Ib, @NonNull Button btHome, @NonNull Button btOperation,
      @NonNull CardView cvResult, @NonNull FrameLayout flLanRenAd, @NonNull Group groupLike,
      @NonNull ImageView ivFailed, @NonNull Toolbar tbTitle, @NonNull TextView tvErrorCode,
      @NonNull TextView tvErrorMsg, @NonNull TextView tvLike, @NonNull TextView tvTradeResultTitle,
      @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.ad1Ib = ad1Ib;
    this.ad2Ib = ad2Ib;
    this.btHome = btHome;
    this.btOperation = btOperation;
    this.cvResult = cvResult;
    this.flLanRenAd = flLanRenAd;
    this.groupLike = groupLike;
    this.ivFailed = ivFailed;
    this.tbTitle = tbTitle;
    this.tvErrorCode = tvErrorCode;
    this.tvErrorMsg = tvErrorMsg;
    this.tvLike = tvLike;
    this.tvTradeResultTitle = tvTradeResultTitle;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns this layout's root rather than parent; the root
    // is added afterwards only when asked.
    View root = inflater.inflate(R.layout.activity_failed, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with parent null, addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if the first nine ids are found but tv_error_code is not, id holds
      // R.id.tv_error_code when the block is left, the last five ids are never looked up, and no
      // binding is built.
      id = R.id.ad1_ib;
      ImageBanner ad1Ib = ViewBindings.findChildViewById(rootView, id);
      if (ad1Ib == null) {
        break missingId;
      }

      id = R.id.ad2_ib;
      ImageBanner ad2Ib = ViewBindings.findChildViewById(rootView, id);
      if (ad2Ib == null) {
        break missingId;
      }

      id = R.id.bt_home;
      Button btHome = ViewBindings.findChildViewById(rootView, id);
      if (btHome == null) {
        break missingId;
      }

      id = R.id.bt_operation;
      Button btOperation = ViewBindings.findChildViewById(rootView, id);
      if (btOperation == null) {
        break missingId;
      }

      id = R.id.cv_result;
      CardView cvResult = ViewBindings.findChildViewById(rootView, id);
      if (cvResult == null) {
        break missingId;
      }

      id = R.id.fl_lan_ren_ad;
      FrameLayout flLanRenAd = ViewBindings.findChildViewById(rootView, id);
      if (flLanRenAd == null) {
        break missingId;
      }

      id = R.id.group_like;
      Group groupLike = ViewBindings.findChildViewById(rootView, id);
      if (groupLike == null) {
        break missingId;
      }

      id = R.id.iv_failed;
      ImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.tb_title;
      Toolbar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_code;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_trade_result_title;
      TextView tvTradeResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeResultTitle == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityFailedBinding((ConstraintLayout) rootView, ad1Ib, ad2Ib, btHome,
          btOperation, cvResult, flLanRenAd, groupLike, ivFailed, tbTitle, tvErrorCode, tvErrorMsg,
          tvLike, tvTradeResultTitle, viewLine2, viewLine3);
    }
    // Reports the resource name of the first missing id, such as
    // "com.torderel.minicashbox:id/cv_result", not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
