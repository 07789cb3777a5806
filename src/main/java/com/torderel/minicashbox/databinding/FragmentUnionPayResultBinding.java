/*
 * Gives typed references to the 23 child views of R.layout.fragment_union_pay_result: a toolbar,
 * three CardViews, a button, image and text views, a barrier, a group and a plain view, all under
 * a ConstraintLayout root. Either inflate overload inflates the layout and passes the root to
 * bind. bind checks each id in a fixed order and hands the found views to the private constructor.
 * Because of this, each public field of an instance is non-null. If any id is absent, no instance
 * is made and a NullPointerException names the first missing entry.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

/**
 * Holds references and no other state; which cards, texts or groups are shown is left to the code
 * using this binding.
 */
public final class FragmentUnionPayResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierResult;

  @NonNull
  public final Button btConfirm;

  /**
   * Three separate card containers are bound together, so all three must exist in the layout even
   * if only one is shown at a time.
   */
  @NonNull
  public final CardView cdFailed;

  @NonNull
  public final CardView cdProgress;

  @NonNull
  public final CardView cdSuccess;

  /**
   * Changing this group's visibility changes the visibility of all the views it references at
   * once, overriding values set on those views one by one.
   */
  @NonNull
  public final Group groupCoupon;

  @NonNull
  public final ImageView ivFailed;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivSuccess;

  /**
   * R.id.tb_title is also looked up by the code-screen binding. Resource ids are app-wide
   * constants, so this field gets this layout's toolbar only because bind searches under this root
   * alone.
   */
  @NonNull
  public final Toolbar tbTitle;

  @NonNull
  public final TextView tvContentCoupon;

  @NonNull
  public final TextView tvContentMerchantInfo;

  @NonNull
  public final TextView tvFailedCode;

  @NonNull
  public final TextView tvFailedContent;

  @NonNull
  public final TextView tvFailedDesc;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLoadingLessSecond;

  @NonNull
  public final TextView tvOriginalMoney;

  @NonNull
  public final TextView tvSuccessContent;

  @NonNull
  public final TextView tvSuccessMoney;

  @NonNull
  public final TextView tvTitleCoupon;

  @NonNull
  public final TextView tvTitleMerchantInfo;

  @NonNull
  public final View viewLine1;

  /**
   * Private and called only by bind after every lookup succeeded, so none of the 24 arguments is
   * null.
   */
  private FragmentUnionPayResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierResult, @NonNull Button btConfirm, @NonNull CardView cdFailed,
      @NonNull CardView cdProgress, @NonNull CardView cdSuccess, @NonNull Group groupCoupon,
      @NonNull ImageView ivFailed, @NonNull ImageView ivLoading, @NonNull ImageView ivSuccess,
      @NonNull Toolbar tbTitle, @NonNull TextView tvContentCoupon,
      @NonNull TextView tvContentMerchantInfo, @NonNull TextView tvFailedCode,
      @NonNull TextView tvFailedContent, @NonNull TextView tvFailedDesc,
      @NonNull TextView tvLoading, @NonNull TextView tvLoadingLessSecond,
      @NonNull TextView tvOriginalMoney, @NonNull TextView tvSuccessContent,
      @NonNull TextView tvSuccessMoney, @NonNull TextView tvTitleCoupon,
      @NonNull TextView tvTitleMerchantInfo, @NonNull View viewLine1) {
    // References are stored unchanged; the views remain part of the inflated tree rooted at
    // rootView.
    this.rootView = rootView;
    this.barrierResult = barrierResult;
    this.btConfirm = btConfirm;
    this.cdFailed = cdFailed;
    this.cdProgress = cdProgress;
    this.cdSuccess = cdSuccess;
    this.groupCoupon = groupCoupon;
    this.ivFailed = ivFailed;
    this.ivLoading = ivLoading;
    this.ivSuccess = ivSuccess;
    this.tbTitle = tbTitle;
    this.tvContentCoupon = tvContentCoupon;
    this.tvContentMerchantInfo = tvContentMerchantInfo;
    this.tvFailedCode = tvFailedCode;
    this.tvFailedContent = tvFailedContent;
    this.tvFailedDesc = tvFailedDesc;
    this.tvLoading = tvLoading;
    this.tvLoadingLessSecond = tvLoadingLessSecond;
    this.tvOriginalMoney = tvOriginalMoney;
    this.tvSuccessContent = tvSuccessContent;
    this.tvSuccessMoney = tvSuccessMoney;
    this.tvTitleCoupon = tvTitleCoupon;
    this.tvTitleMerchantInfo = tvTitleMerchantInfo;
    this.viewLine1 = viewLine1;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnionPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public  static FragmentUnionPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout root. With true it would return parent,
    // and bind would then search and cast the parent instead of the layout.
    View root = inflater.inflate(R.layout.fragment_union_pay_result, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root may already have been added to parent, so a binding failure can
    // leave that view attached.
    return bind(root);
  }

  /**
   * The lookups run in declaration order, each setting id before the search, so after a break id
   * names the first view that was not found. If cd_success is missing, for instance, the twenty
   * lookups after it are skipped and the exception names cd_success.
   */
  @NonNull
  public  static FragmentUnionPayResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier_result;
      Barrier barrierResult = ViewBindings.findChildViewById(rootView, id);
      if (barrierResult == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cd_failed;
      CardView cdFailed = ViewBindings.findChildViewById(rootView, id);
      if (cdFailed == null) {
        break missingId;
      }

      id = R.id.cd_progress;
      CardView cdProgress = ViewBindings.findChildViewById(rootView, id);
      if (cdProgress == null) {
        break missingId;
      }

      id = R.id.cd_success;
      CardView cdSuccess = ViewBindings.findChildViewById(rootView, id);
      if (cdSuccess == null) {
        break missingId;
      }

      id = R.id.group_coupon;
      Group groupCoupon = ViewBindings.findChildViewById(rootView, id);
      if (groupCoupon == null) {
        break missingId;
      }

      id = R.id.iv_failed;
      ImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      // The search starts from rootView, so a Toolbar with the same id elsewhere in the window is
      // not found here.
      id = R.id.tb_title;
      Toolbar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_content_coupon;
      TextView tvContentCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCoupon == null) {
        break missingId;
      }

      id = R.id.tv_content_merchant_info;
      TextView tvContentMerchantInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContentMerchantInfo == null) {
        break missingId;
      }

      id = R.id.tv_failed_code;
      TextView tvFailedCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedCode == null) {
        break missingId;
      }

      id = R.id.tv_failed_content;
      TextView tvFailedContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedContent == null) {
        break missingId;
      }

      id = R.id.tv_failed_desc;
      TextView tvFailedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedDesc == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_less_second;
      TextView tvLoadingLessSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingLessSecond == null) {
        break missingId;
      }

      id = R.id.tv_original_money;
      TextView tvOriginalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalMoney == null) {
        break missingId;
      }

      id = R.id.tv_success_content;
      TextView tvSuccessContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessContent == null) {
        break missingId;
      }

      id = R.id.tv_success_money;
      TextView tvSuccessMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMoney == null) {
        break missingId;
      }

      id = R.id.tv_title_coupon;
      TextView tvTitleCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCoupon == null) {
        break missingId;
      }

      id = R.id.tv_title_merchant_info;
      TextView tvTitleMerchantInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMerchantInfo == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all 23 lookups passed. The argument order has to match the constructor, as twelve
      // TextViews share a type and a swap would not be caught by the compiler.
      return new FragmentUnionPayResultBinding((ConstraintLayout) rootView, barrierResult,
          btConfirm, cdFailed, cdProgress, cdSuccess, groupCoupon, ivFailed, ivLoading, ivSuccess,
          tbTitle, tvContentCoupon, tvContentMerchantInfo, tvFailedCode, tvFailedContent,
          tvFailedDesc, tvLoading, tvLoadingLessSecond, tvOriginalMoney, tvSuccessContent,
          tvSuccessMoney, tvTitleCoupon, tvTitleMerchantInfo, viewLine1);
    }
    // The name has the form package:id/entry, e.g. "com.torderel.minicashbox:id/bt_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is the failure signal for a layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
