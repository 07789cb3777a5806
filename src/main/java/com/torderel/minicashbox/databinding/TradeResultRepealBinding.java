/*
 * Binds the views of the trade_result_repeal layout to seven typed public fields plus the private
 * root. inflate builds the tree from that layout and passes its root to bind. bind finds each
 * child by id in declaration order, then either returns a fully filled binding or throws a
 * NullPointerException naming the first id not found. The references are final, so an instance
 * always points at the tree it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class TradeResultRepealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView moneyTv;

  /**
   * No adapter or layout manager is set on this list here; callers must supply them before it can
   * show rows.
   */
  @NonNull
  public final RecyclerView resultDataRv;

  @NonNull
  public final Button returnHomeBt;

  @NonNull
  public final ImageView successIconIv;

  @NonNull
  public final TextView swipTitleTv;

  private TradeResultRepealBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull TextView moneyTv, @NonNull RecyclerView resultDataRv,
      @NonNull Button returnHomeBt, @NonNull ImageView successIconIv,
      @NonNull TextView swipTitleTv) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.moneyTv = moneyTv;
    this.resultDataRv = resultDataRv;
    this.returnHomeBt = returnHomeBt;
    this.successIconIv = successIconIv;
    this.swipTitleTv = swipTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and its layout parameters from the
   * layout are not applied.
   */
  @NonNull
  public static TradeResultRepealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeResultRepealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so its layout parameters can be derived.
    // Attachment is left to the addView call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.trade_result_repeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeResultRepealBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks past the return and leaves id at the failing id. For example, if
    // result_data_rv is absent, the message names that id and later children such as
    // return_home_bt are never searched.
    missingId: {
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

      id = R.id.money_tv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.result_data_rv;
      RecyclerView resultDataRv = ViewBindings.findChildViewById(rootView, id);
      if (resultDataRv == null) {
        break missingId;
      }

      id = R.id.return_home_bt;
      Button returnHomeBt = ViewBindings.findChildViewById(rootView, id);
      if (returnHomeBt == null) {
        break missingId;
      }

      id = R.id.success_icon_iv;
      ImageView successIconIv = ViewBindings.findChildViewById(rootView, id);
      if (successIconIv == null) {
        break missingId;
      }

      id = R.id.swip_title_tv;
      TextView swipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (swipTitleTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all seven children are found.
      return new TradeResultRepealBinding((ConstraintLayout) rootView, line1, line2, moneyTv,
          resultDataRv, returnHomeBt, successIconIv, swipTitleTv);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
