/*
 * Gives a payment layout a typed binding under a ConstraintLayout root. It exposes an amount
 * EditText, a toolbar, order and card text views, a pay-way Group, and background and divider
 * views. inflate builds the tree from the layout resource and hands it to bind. bind resolves
 * thirteen child views by ID in a fixed sequence and either returns a fully populated binding or
 * throws. Every field is final and set once in the private constructor, so a binding never holds a
 * partial set of views.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class FragmentPayMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etMoney;

  /**
   * A ConstraintLayout Group is a helper view that applies its visibility to the views it
   * references, so toggling this field changes all of them together.
   */
  @NonNull
  public final Group groupPayWay;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final Toolbar tbTitle;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderInfoName;

  @NonNull
  public final TextView tvOrderInfoTitle;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayWayTitle;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewLine;

  /**
   * The constructor is private so that instances come only from bind, after every lookup has
   * returned non-null.
   */
  private FragmentPayMoneyBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etMoney,
      @NonNull Group groupPayWay, @NonNull ImageView ivArrowRight, @NonNull Toolbar tbTitle,
      @NonNull TextView tvCardNumber, @NonNull TextView tvDetailTitle, @NonNull TextView tvMoney,
      @NonNull TextView tvOrderInfoName, @NonNull TextView tvOrderInfoTitle, @NonNull TextView tvPay,
      @NonNull TextView tvPayWayTitle, @NonNull View viewBg, @NonNull View viewLine) {
    this.rootView = rootView;
    this.etMoney = etMoney;
    this.groupPayWay = groupPayWay;
    this.ivArrowRight = ivArrowRight;
    this.tbTitle = tbTitle;
    this.tvCardNumber = tvCardNumber;
    this.tvDetailTitle = tvDetailTitle;
    this.tvMoney = tvMoney;
    this.tvOrderInfoName = tvOrderInfoName;
    this.tvOrderInfoTitle = tvOrderInfoTitle;
    this.tvPay = tvPay;
    this.tvPayWayTitle = tvPayWayTitle;
    this.viewBg = viewBg;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the inflater create layout params of the parent's type, and
    // false keeps it from attaching. The addView below attaches when asked and needs parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.fragment_pay_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayMoneyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    // id is overwritten just before each search, so after a break it still holds the failing ID.
    // Suppose et_money is present but both tv_pay and view_line are missing. The tv_pay lookup
    // runs first and breaks, so the message names tv_pay.
    missingId: {
      id = R.id.et_money;
      EditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.group_pay_way;
      Group groupPayWay = ViewBindings.findChildViewById(rootView, id);
      if (groupPayWay == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.tb_title;
      Toolbar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_info_name;
      TextView tvOrderInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInfoName == null) {
        break missingId;
      }

      id = R.id.tv_order_info_title;
      TextView tvOrderInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_way_title;
      TextView tvPayWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWayTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root cast throws ClassCastException if
      // the view passed in is not a ConstraintLayout.
      return new FragmentPayMoneyBinding((ConstraintLayout) rootView, etMoney, groupPayWay,
          ivArrowRight, tbTitle, tvCardNumber, tvDetailTitle, tvMoney, tvOrderInfoName,
          tvOrderInfoTitle, tvPay, tvPayWayTitle, viewBg, viewLine);
    }
    // Runs only after a break. getResourceName gives the package-qualified name of the failed ID
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
