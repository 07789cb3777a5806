/*
 * Connects the trade result layout to typed view references. `inflate` builds the tree from
 * `R.layout.view_trade_result` and hands its root to `bind`. `bind` looks up seventeen child views
 * by id and passes them, with the root, to the private constructor. The resulting object only
 * holds final references: callers reach a child through its public field and the whole tree
 * through `getRoot`. Any failed lookup stops binding with a `NullPointerException` naming the
 * first missing id, so no partly filled instance is returned.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ViewTradeResultBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through `getRoot`. `bind` casts the view it receives to
   * `LinearLayout`, so a root of any other type fails with a `ClassCastException` before this is
   * set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout layoutRepealtradeCardNo;

  @NonNull
  public final RelativeLayout layoutTradeCardNo;

  @NonNull
  public final LinearLayout llRepealTradeSuccess;

  @NonNull
  public final RelativeLayout llRepealTradeTime;

  @NonNull
  public final LinearLayout llTradeSuccess;

  @NonNull
  public final RelativeLayout rlDiscountInfo;

  @NonNull
  public final RelativeLayout rlSettleType;

  @NonNull
  public final RelativeLayout rlTradeArrivalTime;

  @NonNull
  public final RelativeLayout rlTradeFinishTime;

  @NonNull
  public final TextView tvDiscountInfo;

  @NonNull
  public final TextView tvRepealTradeTime;

  @NonNull
  public final TextView tvRepealtradeCardNo;

  @NonNull
  public final TextView tvSettleType;

  @NonNull
  public final TextView tvTradeArrivalTime;

  @NonNull
  public final TextView tvTradeCardNo;

  @NonNull
  public final TextView tvTradeFinishTime;

  /**
   * Only `bind` calls this, and only after every lookup has returned a view, so each field stays
   * non-null for the life of the object.
   */
  private ViewTradeResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2,
      @NonNull RelativeLayout layoutRepealtradeCardNo, @NonNull RelativeLayout layoutTradeCardNo,
      @NonNull LinearLayout llRepealTradeSuccess, @NonNull RelativeLayout llRepealTradeTime,
      @NonNull LinearLayout llTradeSuccess, @NonNull RelativeLayout rlDiscountInfo,
      @NonNull RelativeLayout rlSettleType, @NonNull RelativeLayout rlTradeArrivalTime,
      @NonNull RelativeLayout rlTradeFinishTime, @NonNull TextView tvDiscountInfo,
      @NonNull TextView tvRepealTradeTime, @NonNull TextView tvRepealtradeCardNo,
      @NonNull TextView tvSettleType, @NonNull TextView tvTradeArrivalTime,
      @NonNull TextView tvTradeCardNo, @NonNull TextView tvTradeFinishTime) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.layoutRepealtradeCardNo = layoutRepealtradeCardNo;
    this.layoutTradeCardNo = layoutTradeCardNo;
    this.llRepealTradeSuccess = llRepealTradeSuccess;
    this.llRepealTradeTime = llRepealTradeTime;
    this.llTradeSuccess = llTradeSuccess;
    this.rlDiscountInfo = rlDiscountInfo;
    this.rlSettleType = rlSettleType;
    this.rlTradeArrivalTime = rlTradeArrivalTime;
    this.rlTradeFinishTime = rlTradeFinishTime;
    this.tvDiscountInfo = tvDiscountInfo;
    this.tvRepealTradeTime = tvRepealTradeTime;
    this.tvRepealtradeCardNo = tvRepealtradeCardNo;
    this.tvSettleType = tvSettleType;
    this.tvTradeArrivalTime = tvTradeArrivalTime;
    this.tvTradeCardNo = tvTradeCardNo;
    this.tvTradeFinishTime = tvTradeFinishTime;
  }

  /**
   * Returns the very view that was passed to `bind`, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for `inflate(inflater, null, false)`. With no parent, the inflater has no container
   * from which to build the root's layout params, and the view is returned detached for the caller
   * to add.
   */
  @NonNull
  public static ViewTradeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * `parent` may be null only when `attachToParent` is false, because otherwise `addView` is
   * called on it.
   */
  @NonNull
  public static ViewTradeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing `parent` still lets it build layout
    // params suited to that parent, and attaching is done on the next step instead.
    View root = inflater.inflate(R.layout.view_trade_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // `bind` runs after any attach, so if a child id is missing the exception is thrown with the
    // root already added to `parent`.
    return bind(root);
  }

  /**
   * Accepts any root that is a `LinearLayout` holding the seventeen ids below, so it can bind a
   * tree inflated elsewhere; it inflates nothing itself.
   */
  @NonNull
  public static ViewTradeResultBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, so after a break it names the view that was not
    // found.
    int id;
    // Lookups run in a fixed order and the first null leaves this block early. For example, if
    // both `rl_settle_type` and `tv_trade_cardNo` are missing, the seven earlier lookups succeed,
    // the eighth breaks, and only `rl_settle_type` is reported.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.layout_repealtrade_cardNo;
      RelativeLayout layoutRepealtradeCardNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepealtradeCardNo == null) {
        break missingId;
      }

      id = R.id.layout_trade_cardNo;
      RelativeLayout layoutTradeCardNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTradeCardNo == null) {
        break missingId;
      }

      id = R.id.ll_repeal_trade_success;
      LinearLayout llRepealTradeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llRepealTradeSuccess == null) {
        break missingId;
      }

      id = R.id.ll_repeal_trade_time;
      RelativeLayout llRepealTradeTime = ViewBindings.findChildViewById(rootView, id);
      if (llRepealTradeTime == null) {
        break missingId;
      }

      id = R.id.ll_trade_success;
      LinearLayout llTradeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llTradeSuccess == null) {
        break missingId;
      }

      id = R.id.rl_discount_info;
      RelativeLayout rlDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountInfo == null) {
        break missingId;
      }

      id = R.id.rl_settle_type;
      RelativeLayout rlSettleType = ViewBindings.findChildViewById(rootView, id);
      if (rlSettleType == null) {
        break missingId;
      }

      id = R.id.rl_trade_arrival_time;
      RelativeLayout rlTradeArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTradeArrivalTime == null) {
        break missingId;
      }

      id = R.id.rl_trade_finish_time;
      RelativeLayout rlTradeFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTradeFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_discount_info;
      TextView tvDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountInfo == null) {
        break missingId;
      }

      id = R.id.tv_repeal_trade_time;
      TextView tvRepealTradeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRepealTradeTime == null) {
        break missingId;
      }

      id = R.id.tv_repealtrade_cardNo;
      TextView tvRepealtradeCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRepealtradeCardNo == null) {
        break missingId;
      }

      id = R.id.tv_settle_type;
      TextView tvSettleType = ViewBindings.findChildViewById(rootView, id);
      if (tvSettleType == null) {
        break missingId;
      }

      id = R.id.tv_trade_arrival_time;
      TextView tvTradeArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_trade_cardNo;
      TextView tvTradeCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCardNo == null) {
        break missingId;
      }

      id = R.id.tv_trade_finish_time;
      TextView tvTradeFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeFinishTime == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view. This cast is what ties the
      // binding to a `LinearLayout` root.
      return new ViewTradeResultBinding((LinearLayout) rootView, imageView2,
          layoutRepealtradeCardNo, layoutTradeCardNo, llRepealTradeSuccess, llRepealTradeTime,
          llTradeSuccess, rlDiscountInfo, rlSettleType, rlTradeArrivalTime, rlTradeFinishTime,
          tvDiscountInfo, tvRepealTradeTime, tvRepealtradeCardNo, tvSettleType, tvTradeArrivalTime,
          tvTradeCardNo, tvTradeFinishTime);
    }
    // Only reachable through a break, so `id` is one of the ids above; `getResourceName` turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
