/*
 * Binds the transaction header layout to typed fields: its LinearLayout root, three LinearLayout
 * sections and two TextViews. Callers inflate through either overload, which creates the root,
 * optionally adds it to a parent and passes it to bind. bind exposes the root twice, once as the
 * root and once as llAmountRemain, and resolves the other four views by id in order, throwing a
 * NullPointerException that names the first missing id.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class LayoutTransactionHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAmountRemain;

  @NonNull
  public final LinearLayout llDetailContainer;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final TextView tvPromotionRemark;

  @NonNull
  public final TextView tvTodayApplyLimit;

  private LayoutTransactionHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAmountRemain, @NonNull LinearLayout llDetailContainer,
      @NonNull LinearLayout llHead, @NonNull TextView tvPromotionRemark,
      @NonNull TextView tvTodayApplyLimit) {
    this.rootView = rootView;
    this.llAmountRemain = llAmountRemain;
    this.llDetailContainer = llDetailContainer;
    this.llHead = llHead;
    this.tvPromotionRemark = tvPromotionRemark;
    this.tvTodayApplyLimit = tvTodayApplyLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransactionHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransactionHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root detached; parent, when given, only shapes its layout
    // parameters, and addView below attaches it on request.
    View root = inflater.inflate(R.layout.layout_transaction_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransactionHeadBinding bind(@NonNull View rootView) {
    int id;
    // The cast just below runs before any id is assigned, so a root that is not a LinearLayout
    // throws ClassCastException rather than the missing-view NullPointerException.
    missingId: {
      // The root layout itself is the amount-remain container
      LinearLayout llAmountRemain = (LinearLayout) rootView;

      id = R.id.ll_detail_container;
      // findChildViewById looks only beneath the root, which is why the root cannot be fetched by
      // id and is taken by cast instead.
      LinearLayout llDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDetailContainer == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.tv_promotion_remark;
      TextView tvPromotionRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionRemark == null) {
        break missingId;
      }

      id = R.id.tv_today_apply_limit;
      TextView tvTodayApplyLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayApplyLimit == null) {
        break missingId;
      }

      // rootView and llAmountRemain are the same object, so a change made through one field shows
      // through the other.
      return new LayoutTransactionHeadBinding((LinearLayout) rootView, llAmountRemain,
          llDetailContainer, llHead, tvPromotionRemark, tvTodayApplyLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
