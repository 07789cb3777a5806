/*
 * Gives typed access to tab_swipe_pay_available, a LinearLayout tree with fourteen required
 * children for status, discount, insurance, fee, arrival time and a SwipCardChargeLayout keypad.
 * inflate creates the tree and passes its root to bind. bind looks up each child in a fixed order
 * inside one labeled block: the first lookup that returns null breaks out, and the error names
 * that id. Only when all fourteen are found does bind call the private constructor, so every
 * public field is non-null and fixed for the binding's life.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.SwipCardChargeLayout;

public final class TabSwipePayAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View calculatorStatusLineView;

  @NonNull
  public final ImageView iconInsuranceIv;

  @NonNull
  public final LinearLayout insuranceLy;

  @NonNull
  public final ImageView ivDiscountArrow;

  @NonNull
  public final ImageView ivDiscountStatus;

  @NonNull
  public final RelativeLayout layoutCalculatorDiscount;

  @NonNull
  public final LinearLayout layoutCalculatorStatus;

  @NonNull
  public final TextView moneyInsuranceTv;

  @NonNull
  public final TextView nameInsuranceTv;

  @NonNull
  public final CheckBox selectInsuranceBt;

  /**
   * The layout must declare this id as a SwipCardChargeLayout or a subclass, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final SwipCardChargeLayout slCalculatorKeyboard;

  @NonNull
  public final TextView tvDiscountContent;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvTimeArrival;

  /**
   * Private, and bind is its only caller; the arguments arrive in the same order as the lookups.
   */
  private TabSwipePayAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull View calculatorStatusLineView, @NonNull ImageView iconInsuranceIv,
      @NonNull LinearLayout insuranceLy, @NonNull ImageView ivDiscountArrow,
      @NonNull ImageView ivDiscountStatus, @NonNull RelativeLayout layoutCalculatorDiscount,
      @NonNull LinearLayout layoutCalculatorStatus, @NonNull TextView moneyInsuranceTv,
      @NonNull TextView nameInsuranceTv, @NonNull CheckBox selectInsuranceBt,
      @NonNull SwipCardChargeLayout slCalculatorKeyboard, @NonNull TextView tvDiscountContent,
      @NonNull TextView tvFee, @NonNull TextView tvTimeArrival) {
    this.rootView = rootView;
    this.calculatorStatusLineView = calculatorStatusLineView;
    this.iconInsuranceIv = iconInsuranceIv;
    this.insuranceLy = insuranceLy;
    this.ivDiscountArrow = ivDiscountArrow;
    this.ivDiscountStatus = ivDiscountStatus;
    this.layoutCalculatorDiscount = layoutCalculatorDiscount;
    this.layoutCalculatorStatus = layoutCalculatorStatus;
    this.moneyInsuranceTv = moneyInsuranceTv;
    this.nameInsuranceTv = nameInsuranceTv;
    this.selectInsuranceBt = selectInsuranceBt;
    this.slCalculatorKeyboard = slCalculatorKeyboard;
    this.tvDiscountContent = tvDiscountContent;
    this.tvFee = tvFee;
    this.tvTimeArrival = tvTimeArrival;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabSwipePayAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSwipePayAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the LinearLayout root itself, which the cast in
    // bind requires; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.tab_swipe_pay_available, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSwipePayAvailableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next; any failure jumps past the return straight
    // to the throw below.
    missingId: {
      id = R.id.calculator_status_line_view;
      // findChildViewById searches beneath the root and returns null when no view matches; a view
      // whose class does not fit the declared type fails at the assignment with a
      // ClassCastException.
      View calculatorStatusLineView = ViewBindings.findChildViewById(rootView, id);
      if (calculatorStatusLineView == null) {
        break missingId;
      }

      id = R.id.icon_insurance_iv;
      ImageView iconInsuranceIv = ViewBindings.findChildViewById(rootView, id);
      if (iconInsuranceIv == null) {
        break missingId;
      }

      id = R.id.insurance_ly;
      LinearLayout insuranceLy = ViewBindings.findChildViewById(rootView, id);
      if (insuranceLy == null) {
        break missingId;
      }

      id = R.id.iv_discount_arrow;
      ImageView ivDiscountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountArrow == null) {
        break missingId;
      }

      id = R.id.iv_discount_status;
      ImageView ivDiscountStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountStatus == null) {
        break missingId;
      }

      id = R.id.layout_calculator_discount;
      RelativeLayout layoutCalculatorDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalculatorDiscount == null) {
        break missingId;
      }

      id = R.id.layout_calculator_status;
      LinearLayout layoutCalculatorStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalculatorStatus == null) {
        break missingId;
      }

      id = R.id.money_insurance_tv;
      TextView moneyInsuranceTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyInsuranceTv == null) {
        break missingId;
      }

      id = R.id.name_insurance_tv;
      TextView nameInsuranceTv = ViewBindings.findChildViewById(rootView, id);
      if (nameInsuranceTv == null) {
        break missingId;
      }

      id = R.id.select_insurance_bt;
      // Typed as CheckBox, so its checked state can be read directly from the binding.
      CheckBox selectInsuranceBt = ViewBindings.findChildViewById(rootView, id);
      if (selectInsuranceBt == null) {
        break missingId;
      }

      id = R.id.sl_calculator_keyboard;
      SwipCardChargeLayout slCalculatorKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (slCalculatorKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_discount_content;
      TextView tvDiscountContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountContent == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      // Last lookup; after it, every local is known to be non-null.
      id = R.id.tv_time_arrival;
      TextView tvTimeArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeArrival == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a wrong root type surfaces as a
      // ClassCastException here.
      return new TabSwipePayAvailableBinding((LinearLayout) rootView, calculatorStatusLineView,
          iconInsuranceIv, insuranceLy, ivDiscountArrow, ivDiscountStatus, layoutCalculatorDiscount,
          layoutCalculatorStatus, moneyInsuranceTv, nameInsuranceTv, selectInsuranceBt,
          slCalculatorKeyboard, tvDiscountContent, tvFee, tvTimeArrival);
    }
    // If both tv_fee and tv_time_arrival are absent, the loop of checks stops at tv_fee, so id
    // holds that value and the message names only tv_fee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
