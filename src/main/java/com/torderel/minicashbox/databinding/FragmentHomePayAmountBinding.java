/*
 * Holds direct references to the views of the fragment_home_pay_amount layout, so callers can read
 * and set them without repeated id lookups. Callers get an instance from inflate, which inflates
 * the layout and passes its root to bind. They can also call bind directly on a root that is
 * already inflated. bind looks up each required child by id and passes all of them to the private
 * constructor. Every field is final and set once, so an instance stays tied to the one view tree
 * it was bound from.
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

public final class FragmentHomePayAmountBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. It is the only view here that is not
   * found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLastMonthMoneyAmount;

  @NonNull
  public final TextView tvMonthMoneyAmount;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitleLastMonthMoneyAmount;

  @NonNull
  public final TextView tvTitleMonthMoneyAmount;

  @NonNull
  public final TextView tvTitleTodayAmount;

  @NonNull
  public final TextView tvTodayAmount;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentHomePayAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView ivIcon,
      @NonNull TextView tvLastMonthMoneyAmount, @NonNull TextView tvMonthMoneyAmount,
      @NonNull TextView tvMore, @NonNull TextView tvTitleLastMonthMoneyAmount,
      @NonNull TextView tvTitleMonthMoneyAmount, @NonNull TextView tvTitleTodayAmount,
      @NonNull TextView tvTodayAmount, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivIcon = ivIcon;
    this.tvLastMonthMoneyAmount = tvLastMonthMoneyAmount;
    this.tvMonthMoneyAmount = tvMonthMoneyAmount;
    this.tvMore = tvMore;
    this.tvTitleLastMonthMoneyAmount = tvTitleLastMonthMoneyAmount;
    this.tvTitleMonthMoneyAmount = tvTitleMonthMoneyAmount;
    this.tvTitleTodayAmount = tvTitleTodayAmount;
    this.tvTodayAmount = tvTodayAmount;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentHomePayAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePayAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params that suit
    // parent without attaching. Attaching is done in the next step instead. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home_pay_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing-view exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomePayAmountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in id.
    int id;
    // Lookups run in a fixed order and stop at the first null. ViewBindings.findChildViewById
    // searches rootView's descendants, not rootView itself.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_last_month_money_amount;
      TextView tvLastMonthMoneyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMonthMoneyAmount == null) {
        break missingId;
      }

      id = R.id.tv_month_money_amount;
      TextView tvMonthMoneyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthMoneyAmount == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title_last_month_money_amount;
      TextView tvTitleLastMonthMoneyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLastMonthMoneyAmount == null) {
        break missingId;
      }

      id = R.id.tv_title_month_money_amount;
      TextView tvTitleMonthMoneyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMonthMoneyAmount == null) {
        break missingId;
      }

      id = R.id.tv_title_today_amount;
      TextView tvTitleTodayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTodayAmount == null) {
        break missingId;
      }

      id = R.id.tv_today_amount;
      TextView tvTodayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayAmount == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast needs the bound root to be a
      // ConstraintLayout; any other root type fails here with ClassCastException rather than with
      // the missing-view error.
      return new FragmentHomePayAmountBinding((ConstraintLayout) rootView, guideline1, guideline2,
          ivIcon, tvLastMonthMoneyAmount, tvMonthMoneyAmount, tvMore, tvTitleLastMonthMoneyAmount,
          tvTitleMonthMoneyAmount, tvTitleTodayAmount, tvTodayAmount, tvTypeName);
    }
    // Example: if every view but tv_more is present, the first five lookups pass and id holds
    // R.id.tv_more when the block is left. The message then ends with a name of the form
    // package:id/tv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
