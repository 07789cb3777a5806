/*
 * Binds the activity_pay_v2 layout to typed, non-null view fields, so callers reach its buttons,
 * text views, radio group, pager and title bar without their own id lookups. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds each required child by id
 * and only then calls the private constructor; if any child is absent it throws a
 * NullPointerException that names the id. A built instance keeps fixed references, and getRoot
 * returns the ConstraintLayout that was given to bind.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.NoScrollViewPager;
import com.torderel.minicashbox.ui.widget.TitleBar;

/**
 * Each public field is set once by the constructor, and the constructor runs only after bind has
 * found every view, so no field is null on a built instance.
 */
public final class ActivityPayV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btExit;

  @NonNull
  public final Button btRefresh;

  @NonNull
  public final Group groupNetworkError;

  @NonNull
  public final ImageView ivNetworkError;

  @NonNull
  public final TextView moneyDecimalTv;

  @NonNull
  public final View moneyInputView;

  @NonNull
  public final TextView moneyIntegerTv;

  @NonNull
  public final RadioGroup payRg;

  @NonNull
  public final NoScrollViewPager payTypeVp;

  @NonNull
  public final TitleBar titleTb;

  @NonNull
  public final TextView tvNetworkError;

  private ActivityPayV2Binding(@NonNull ConstraintLayout rootView, @NonNull Button btExit,
      @NonNull Button btRefresh, @NonNull Group groupNetworkError,
      @NonNull ImageView ivNetworkError, @NonNull TextView moneyDecimalTv,
      @NonNull View moneyInputView, @NonNull TextView moneyIntegerTv, @NonNull RadioGroup payRg,
      @NonNull NoScrollViewPager payTypeVp, @NonNull TitleBar titleTb,
      @NonNull TextView tvNetworkError) {
    this.rootView = rootView;
    this.btExit = btExit;
    this.btRefresh = btRefresh;
    this.groupNetworkError = groupNetworkError;
    this.ivNetworkError = ivNetworkError;
    this.moneyDecimalTv = moneyDecimalTv;
    this.moneyInputView = moneyInputView;
    this.moneyIntegerTv = moneyIntegerTv;
    this.payRg = payRg;
    this.payTypeVp = payTypeVp;
    this.titleTb = titleTb;
    this.tvNetworkError = tvNetworkError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's LayoutParams from, so
    // the root's own layout_width and layout_height attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams. attachToRoot
    // stays false because with true, inflate would return the parent rather than the layout root
    // that bind needs. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_pay_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, so rootView must be the layout's own root. Lookups
   * run in field order: when bt_refresh and title_tb are both absent, the exception names
   * bt_refresh.
   */
  @NonNull
  public static ActivityPayV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_exit;
      Button btExit = ViewBindings.findChildViewById(rootView, id);
      if (btExit == null) {
        break missingId;
      }

      id = R.id.bt_refresh;
      Button btRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btRefresh == null) {
        break missingId;
      }

      id = R.id.group_network_error;
      Group groupNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (groupNetworkError == null) {
        break missingId;
      }

      id = R.id.iv_network_error;
      ImageView ivNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkError == null) {
        break missingId;
      }

      id = R.id.money_decimal_tv;
      TextView moneyDecimalTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyDecimalTv == null) {
        break missingId;
      }

      id = R.id.money_input_view;
      View moneyInputView = ViewBindings.findChildViewById(rootView, id);
      if (moneyInputView == null) {
        break missingId;
      }

      id = R.id.money_integer_tv;
      TextView moneyIntegerTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyIntegerTv == null) {
        break missingId;
      }

      id = R.id.pay_rg;
      RadioGroup payRg = ViewBindings.findChildViewById(rootView, id);
      if (payRg == null) {
        break missingId;
      }

      id = R.id.pay_type_vp;
      NoScrollViewPager payTypeVp = ViewBindings.findChildViewById(rootView, id);
      if (payTypeVp == null) {
        break missingId;
      }

      id = R.id.title_tb;
      TitleBar titleTb = ViewBindings.findChildViewById(rootView, id);
      if (titleTb == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityPayV2Binding((ConstraintLayout) rootView, btExit, btRefresh,
          groupNetworkError, ivNetworkError, moneyDecimalTv, moneyInputView, moneyIntegerTv, payRg,
          payTypeVp, titleTb, tvNetworkError);
    }
    // id still holds the value set just before the break, and getResourceName turns it into
    // package:type/entry form, such as com.torderel.minicashbox:id/pay_rg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
