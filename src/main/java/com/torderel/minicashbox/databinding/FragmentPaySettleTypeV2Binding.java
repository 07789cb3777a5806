/*
 * Gives typed, non-null access to the views of the fragment_pay_settle_type_v2 layout. inflate
 * builds the view tree from that layout and hands its root to bind. bind looks up each required
 * child by id in a fixed order and, only once every one is found, passes them all to the private
 * constructor. Callers then read the public final fields, and getRoot returns the top
 * ConstraintLayout. If an id is absent, or the root or a child has a different class than its
 * field, bind throws instead of returning a partly filled binding.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TordeRelWebView;
import com.torderel.minicashbox.ui.widget.SwipCardChargeLayout;

/**
 * Holds nothing but view references set once in the constructor, so an instance stays tied to the
 * one view tree it was bound from; binding another tree needs a fresh call to bind or inflate.
 */
public final class FragmentPaySettleTypeV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower ConstraintLayout type as
   * a covariant override of the ViewBinding method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCloudPay;

  @NonNull
  public final TextView discountContentTv;

  @NonNull
  public final View discountView;

  /**
   * A ConstraintLayout Group passes its visibility on to the views whose ids it references, so
   * setting visibility on this field shows or hides that whole set at once; the other Group fields
   * work the same way.
   */
  @NonNull
  public final Group groupChooseRate;

  @NonNull
  public final Group groupCloudPay;

  @NonNull
  public final Group groupDiscount;

  @NonNull
  public final Group groupRate;

  @NonNull
  public final Group groupTextAd;

  @NonNull
  public final ImageView iconInsuranceIv;

  @NonNull
  public final Group insuranceGroup;

  @NonNull
  public final View insuranceLineView;

  @NonNull
  public final LinearLayout insuranceLy;

  @NonNull
  public final ImageView ivChooseRateArrow;

  @NonNull
  public final View ivCirclePointDiscount;

  @NonNull
  public final ImageView ivDiscountArrow;

  @NonNull
  public final ImageView ivDiscountLogo;

  @NonNull
  public final ImageView ivTextAdIcon;

  @NonNull
  public final TextView moneyInsuranceTv;

  @NonNull
  public final TextView nameInsuranceTv;

  /**
   * Typed as the app's own widget class, so the lookup in bind throws a ClassCastException if the
   * layout declares a different class under this id.
   */
  @NonNull
  public final TordeRelWebView notAvailableSettleWv;

  @NonNull
  public final SwipCardChargeLayout numKeyboardSl;

  @NonNull
  public final ImageView rateArrowIv;

  @NonNull
  public final TextView rateTv;

  @NonNull
  public final View rateView;

  @NonNull
  public final CheckBox selectInsuranceCb;

  @NonNull
  public final TextView tvChooseRate;

  @NonNull
  public final TextView tvChooseRateTitle;

  @NonNull
  public final TextView tvCloudPay;

  @NonNull
  public final TextView tvDiscountTitle;

  @NonNull
  public final TextView tvTextAdContent;

  @NonNull
  public final TextView tvTextAdExpand;

  @NonNull
  public final View viewChooseRateBg;

  @NonNull
  public final View viewChooseRateLine;

  @NonNull
  public final View viewCloudPayLine;

  @NonNull
  public final View viewCloudPayRegister;

  @NonNull
  public final View viewDiscountLine;

  @NonNull
  public final View viewRateLine;

  @NonNull
  public final View viewTextAd;

  @NonNull
  public final View viewTextAdLine;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed a
   * null check there; the arguments are passed by position, so swapping two of the same type would
   * still compile and bind the wrong view.
   */
  private FragmentPaySettleTypeV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCloudPay, @NonNull TextView discountContentTv,
      @NonNull View discountView, @NonNull Group groupChooseRate, @NonNull Group groupCloudPay,
      @NonNull Group groupDiscount, @NonNull Group groupRate, @NonNull Group groupTextAd,
      @NonNull ImageView iconInsuranceIv, @NonNull Group insuranceGroup,
      @NonNull View insuranceLineView, @NonNull LinearLayout insuranceLy,
      @NonNull ImageView ivChooseRateArrow, @NonNull View ivCirclePointDiscount,
      @NonNull ImageView ivDiscountArrow, @NonNull ImageView ivDiscountLogo,
      @NonNull ImageView ivTextAdIcon, @NonNull TextView moneyInsuranceTv,
      @NonNull TextView nameInsuranceTv, @NonNull TordeRelWebView notAvailableSettleWv,
      @NonNull SwipCardChargeLayout numKeyboardSl, @NonNull ImageView rateArrowIv,
      @NonNull TextView rateTv, @NonNull View rateView, @NonNull CheckBox selectInsuranceCb,
      @NonNull TextView tvChooseRate, @NonNull TextView tvChooseRateTitle,
      @NonNull TextView tvCloudPay, @NonNull TextView tvDiscountTitle,
      @NonNull TextView tvTextAdContent, @NonNull TextView tvTextAdExpand,
      @NonNull View viewChooseRateBg, @NonNull View viewChooseRateLine,
      @NonNull View viewCloudPayLine, @NonNull View viewCloudPayRegister,
      @NonNull View viewDiscountLine, @NonNull View viewRateLine, @NonNull View viewTextAd,
      @NonNull View viewTextAdLine) {
    this.rootView = rootView;
    this.cbCloudPay = cbCloudPay;
    this.discountContentTv = discountContentTv;
    this.discountView = discountView;
    this.groupChooseRate = groupChooseRate;
    this.groupCloudPay = groupCloudPay;
    this.groupDiscount = groupDiscount;
    this.groupRate = groupRate;
    this.groupTextAd = groupTextAd;
    this.iconInsuranceIv = iconInsuranceIv;
    this.insuranceGroup = insuranceGroup;
    this.insuranceLineView = insuranceLineView;
    this.insuranceLy = insuranceLy;
    this.ivChooseRateArrow = ivChooseRateArrow;
    this.ivCirclePointDiscount = ivCirclePointDiscount;
    this.ivDiscountArrow = ivDiscountArrow;
    this.ivDiscountLogo = ivDiscountLogo;
    this.ivTextAdIcon = ivTextAdIcon;
    this.moneyInsuranceTv = moneyInsuranceTv;
    this.nameInsuranceTv = nameInsuranceTv;
    this.notAvailableSettleWv = notAvailableSettleWv;
    this.numKeyboardSl = numKeyboardSl;
    this.rateArrowIv = rateArrowIv;
    this.rateTv = rateTv;
    this.rateView = rateView;
    this.selectInsuranceCb = selectInsuranceCb;
    this.tvChooseRate = tvChooseRate;
    this.tvChooseRateTitle = tvChooseRateTitle;
    this.tvCloudPay = tvCloudPay;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvTextAdContent = tvTextAdContent;
    this.tvTextAdExpand = tvTextAdExpand;
    this.viewChooseRateBg = viewChooseRateBg;
    this.viewChooseRateLine = viewChooseRateLine;
    this.viewCloudPayLine = viewCloudPayLine;
    this.viewCloudPayRegister = viewCloudPayRegister;
    this.viewDiscountLine = viewDiscountLine;
    this.viewRateLine = viewRateLine;
    this.viewTextAd = viewTextAd;
    this.viewTextAdLine = viewTextAdLine;
  }

  /**
   * Returns the exact view that was passed to bind, which is the top of the inflated layout, not
   * the parent given to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build LayoutParams from, so layout_ size
   * attributes on the root tag take no effect until the view is attached somewhere.
   */
  @NonNull
  public static FragmentPaySettleTypeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the view by hand, so the inflater returns the
   * layout root itself rather than the parent and bind always starts from that root; a given
   * parent still supplies LayoutParams.
   */
  @NonNull
  public static FragmentPaySettleTypeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pay_settle_type_v2, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view is added, so a missing id throws with the root already attached
    // to the parent.
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView, never rootView itself, and stops at the first
   * required id that is not found; rootView must also be a ConstraintLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static FragmentPaySettleTypeV2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id under lookup when a break leaves
    // the block.
    int id;
    // A break to this label skips the return and falls through to the throw below; the block
    // cannot finish normally, since it ends in a return.
    missingId: {
      // id is set before each lookup. If, say, the third lookup fails, id equals
      // R.id.discount_view and the error names that id rather than an earlier one.
      id = R.id.cb_cloud_pay;
      // The target type is inferred from the variable, so a view of another class under this id
      // throws ClassCastException here rather than taking the missing-id path.
      CheckBox cbCloudPay = ViewBindings.findChildViewById(rootView, id);
      if (cbCloudPay == null) {
        break missingId;
      }

      id = R.id.discount_content_tv;
      TextView discountContentTv = ViewBindings.findChildViewById(rootView, id);
      if (discountContentTv == null) {
        break missingId;
      }

      id = R.id.discount_view;
      View discountView = ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      id = R.id.group_choose_rate;
      Group groupChooseRate = ViewBindings.findChildViewById(rootView, id);
      if (groupChooseRate == null) {
        break missingId;
      }

      id = R.id.group_cloud_pay;
      Group groupCloudPay = ViewBindings.findChildViewById(rootView, id);
      if (groupCloudPay == null) {
        break missingId;
      }

      id = R.id.group_discount;
      Group groupDiscount = ViewBindings.findChildViewById(rootView, id);
      if (groupDiscount == null) {
        break missingId;
      }

      id = R.id.group_rate;
      Group groupRate = ViewBindings.findChildViewById(rootView, id);
      if (groupRate == null) {
        break missingId;
      }

      id = R.id.group_text_ad;
      Group groupTextAd = ViewBindings.findChildViewById(rootView, id);
      if (groupTextAd == null) {
        break missingId;
      }

      id = R.id.icon_insurance_iv;
      ImageView iconInsuranceIv = ViewBindings.findChildViewById(rootView, id);
      if (iconInsuranceIv == null) {
        break missingId;
      }

      id = R.id.insurance_group;
      Group insuranceGroup = ViewBindings.findChildViewById(rootView, id);
      if (insuranceGroup == null) {
        break missingId;
      }

      id = R.id.insurance_line_view;
      View insuranceLineView = ViewBindings.findChildViewById(rootView, id);
      if (insuranceLineView == null) {
        break missingId;
      }

      id = R.id.insurance_ly;
      LinearLayout insuranceLy = ViewBindings.findChildViewById(rootView, id);
      if (insuranceLy == null) {
        break missingId;
      }

      id = R.id.iv_choose_rate_arrow;
      ImageView ivChooseRateArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseRateArrow == null) {
        break missingId;
      }

      id = R.id.iv_circle_point_discount;
      View ivCirclePointDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivCirclePointDiscount == null) {
        break missingId;
      }

      id = R.id.iv_discount_arrow;
      ImageView ivDiscountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountArrow == null) {
        break missingId;
      }

      id = R.id.iv_discount_logo;
      ImageView ivDiscountLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountLogo == null) {
        break missingId;
      }

      id = R.id.iv_text_ad_icon;
      ImageView ivTextAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTextAdIcon == null) {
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

      // Lookups run in alphabetical order of the id names. When several views are missing, only
      // the alphabetically first is reported, and supplying it may surface the next.
      id = R.id.not_available_settle_wv;
      TordeRelWebView notAvailableSettleWv = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableSettleWv == null) {
        break missingId;
      }

      id = R.id.num_keyboard_sl;
      SwipCardChargeLayout numKeyboardSl = ViewBindings.findChildViewById(rootView, id);
      if (numKeyboardSl == null) {
        break missingId;
      }

      id = R.id.rate_arrow_iv;
      ImageView rateArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rateArrowIv == null) {
        break missingId;
      }

      id = R.id.rate_tv;
      TextView rateTv = ViewBindings.findChildViewById(rootView, id);
      if (rateTv == null) {
        break missingId;
      }

      id = R.id.rate_view;
      View rateView = ViewBindings.findChildViewById(rootView, id);
      if (rateView == null) {
        break missingId;
      }

      id = R.id.select_insurance_cb;
      CheckBox selectInsuranceCb = ViewBindings.findChildViewById(rootView, id);
      if (selectInsuranceCb == null) {
        break missingId;
      }

      id = R.id.tv_choose_rate;
      TextView tvChooseRate = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseRate == null) {
        break missingId;
      }

      id = R.id.tv_choose_rate_title;
      TextView tvChooseRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_cloud_pay;
      TextView tvCloudPay = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPay == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_text_ad_content;
      TextView tvTextAdContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAdContent == null) {
        break missingId;
      }

      id = R.id.tv_text_ad_expand;
      TextView tvTextAdExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAdExpand == null) {
        break missingId;
      }

      id = R.id.view_choose_rate_bg;
      View viewChooseRateBg = ViewBindings.findChildViewById(rootView, id);
      if (viewChooseRateBg == null) {
        break missingId;
      }

      id = R.id.view_choose_rate_line;
      View viewChooseRateLine = ViewBindings.findChildViewById(rootView, id);
      if (viewChooseRateLine == null) {
        break missingId;
      }

      id = R.id.view_cloud_pay_line;
      View viewCloudPayLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCloudPayLine == null) {
        break missingId;
      }

      id = R.id.view_cloud_pay_register;
      View viewCloudPayRegister = ViewBindings.findChildViewById(rootView, id);
      if (viewCloudPayRegister == null) {
        break missingId;
      }

      id = R.id.view_discount_line;
      View viewDiscountLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscountLine == null) {
        break missingId;
      }

      id = R.id.view_rate_line;
      View viewRateLine = ViewBindings.findChildViewById(rootView, id);
      if (viewRateLine == null) {
        break missingId;
      }

      id = R.id.view_text_ad;
      View viewTextAd = ViewBindings.findChildViewById(rootView, id);
      if (viewTextAd == null) {
        break missingId;
      }

      // Last required id; once it passes, every local is non-null, which is what the constructor's
      // @NonNull parameters rely on.
      id = R.id.view_text_ad_line;
      View viewTextAdLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTextAdLine == null) {
        break missingId;
      }

      // Nothing above checks the root's class. A layout whose root tag is not a ConstraintLayout
      // gets through every child lookup and then fails here with ClassCastException.
      return new FragmentPaySettleTypeV2Binding((ConstraintLayout) rootView, cbCloudPay,
          discountContentTv, discountView, groupChooseRate, groupCloudPay, groupDiscount, groupRate,
          groupTextAd, iconInsuranceIv, insuranceGroup, insuranceLineView, insuranceLy,
          ivChooseRateArrow, ivCirclePointDiscount, ivDiscountArrow, ivDiscountLogo, ivTextAdIcon,
          moneyInsuranceTv, nameInsuranceTv, notAvailableSettleWv, numKeyboardSl, rateArrowIv,
          rateTv, rateView, selectInsuranceCb, tvChooseRate, tvChooseRateTitle, tvCloudPay,
          tvDiscountTitle, tvTextAdContent, tvTextAdExpand, viewChooseRateBg, viewChooseRateLine,
          viewCloudPayLine, viewCloudPayRegister, viewDiscountLine, viewRateLine, viewTextAd,
          viewTextAdLine);
    }
    // Only reached through a break. getResourceName turns the numeric id into package:type/name,
    // e.g. com.torderel.minicashbox:id/cb_cloud_pay, so the message names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object; the
    // layout must declare every id looked up above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
