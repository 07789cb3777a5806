/*
 * Binds the activity_paying layout, whose root is a LinearLayout, to seventeen typed view fields:
 * buttons, step and progress images, a RelativeLayout, a title bar and nine text views. inflate
 * creates the tree and passes its root to bind. bind looks up each child by id in declaration
 * order, stops at the first absent one and throws a NullPointerException naming it; otherwise it
 * hands all the views to the private constructor. The resulting instance keeps those references
 * unchanged, and getRoot returns the LinearLayout root.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TitleBar;

/**
 * No field can be reassigned and the constructor is private, so bind is the only way to get an
 * instance, and each field is non-null from then on.
 */
public final class ActivityPayingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelTrading;

  @NonNull
  public final Button btnChangeOtherCard;

  @NonNull
  public final ImageView ivPayingProcessBar;

  @NonNull
  public final ImageView ivStepOne;

  @NonNull
  public final ImageView ivStepThree;

  @NonNull
  public final ImageView ivStepTwo;

  @NonNull
  public final RelativeLayout rlPayingException;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvPayingResultTime;

  @NonNull
  public final TextView tvPayingUploadTime;

  @NonNull
  public final TextView tvPayingWaitingResult;

  @NonNull
  public final TextView tvStepOneTip;

  @NonNull
  public final TextView tvTradingException;

  @NonNull
  public final TextView tvTradingExceptionMsg;

  @NonNull
  public final TextView tvUploadDataTip;

  @NonNull
  public final TextView tvUploadDataTip2;

  @NonNull
  public final TextView tvUploadDataTip3;

  /**
   * Arguments after the root must come in the same order as bind's call. Nine of them are
   * TextView, so swapping tvUploadDataTip2 and tvUploadDataTip3 would still compile but would bind
   * each field to the other view.
   */
  private ActivityPayingBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelTrading,
      @NonNull Button btnChangeOtherCard, @NonNull ImageView ivPayingProcessBar,
      @NonNull ImageView ivStepOne, @NonNull ImageView ivStepThree, @NonNull ImageView ivStepTwo,
      @NonNull RelativeLayout rlPayingException, @NonNull TitleBar titlebar,
      @NonNull TextView tvPayingResultTime, @NonNull TextView tvPayingUploadTime,
      @NonNull TextView tvPayingWaitingResult, @NonNull TextView tvStepOneTip,
      @NonNull TextView tvTradingException, @NonNull TextView tvTradingExceptionMsg,
      @NonNull TextView tvUploadDataTip, @NonNull TextView tvUploadDataTip2,
      @NonNull TextView tvUploadDataTip3) {
    this.rootView = rootView;
    this.btnCancelTrading = btnCancelTrading;
    this.btnChangeOtherCard = btnChangeOtherCard;
    this.ivPayingProcessBar = ivPayingProcessBar;
    this.ivStepOne = ivStepOne;
    this.ivStepThree = ivStepThree;
    this.ivStepTwo = ivStepTwo;
    this.rlPayingException = rlPayingException;
    this.titlebar = titlebar;
    this.tvPayingResultTime = tvPayingResultTime;
    this.tvPayingUploadTime = tvPayingUploadTime;
    this.tvPayingWaitingResult = tvPayingWaitingResult;
    this.tvStepOneTip = tvStepOneTip;
    this.tvTradingException = tvTradingException;
    this.tvTradingExceptionMsg = tvTradingExceptionMsg;
    this.tvUploadDataTip = tvUploadDataTip;
    this.tvUploadDataTip2 = tvUploadDataTip2;
    this.tvUploadDataTip3 = tvUploadDataTip3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no LayoutParams are made from the root's layout attributes; the
    // caller attaches the returned root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the LinearLayout root itself, which bind
    // later casts; attaching is done in the next step instead. A true attachToParent needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_paying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the alphabetical field order rather than screen position, so iv_step_three is
   * checked before iv_step_two, and if both are absent the message names iv_step_three. Because
   * findChildViewById searches only below rootView, pass the layout root, not one of its children.
   */
  @NonNull
  public static ActivityPayingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel_trading;
      Button btnCancelTrading = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTrading == null) {
        break missingId;
      }

      id = R.id.btn_change_other_card;
      Button btnChangeOtherCard = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeOtherCard == null) {
        break missingId;
      }

      id = R.id.iv_paying_process_bar;
      ImageView ivPayingProcessBar = ViewBindings.findChildViewById(rootView, id);
      if (ivPayingProcessBar == null) {
        break missingId;
      }

      id = R.id.iv_step_one;
      ImageView ivStepOne = ViewBindings.findChildViewById(rootView, id);
      if (ivStepOne == null) {
        break missingId;
      }

      id = R.id.iv_step_three;
      ImageView ivStepThree = ViewBindings.findChildViewById(rootView, id);
      if (ivStepThree == null) {
        break missingId;
      }

      id = R.id.iv_step_two;
      ImageView ivStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivStepTwo == null) {
        break missingId;
      }

      // The view is assigned as a RelativeLayout; if the layout gives this id to another view
      // type, the assignment fails with ClassCastException rather than the missing-view message.
      id = R.id.rl_paying_exception;
      RelativeLayout rlPayingException = ViewBindings.findChildViewById(rootView, id);
      if (rlPayingException == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_paying_result_time;
      TextView tvPayingResultTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayingResultTime == null) {
        break missingId;
      }

      id = R.id.tv_paying_upload_time;
      TextView tvPayingUploadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayingUploadTime == null) {
        break missingId;
      }

      id = R.id.tv_paying_waiting_result;
      TextView tvPayingWaitingResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPayingWaitingResult == null) {
        break missingId;
      }

      id = R.id.tv_step_one_tip;
      TextView tvStepOneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOneTip == null) {
        break missingId;
      }

      id = R.id.tv_trading_exception;
      TextView tvTradingException = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingException == null) {
        break missingId;
      }

      id = R.id.tv_trading_exception_msg;
      TextView tvTradingExceptionMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingExceptionMsg == null) {
        break missingId;
      }

      id = R.id.tv_upload_data_tip;
      TextView tvUploadDataTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadDataTip == null) {
        break missingId;
      }

      id = R.id.tv_upload_data_tip2;
      TextView tvUploadDataTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadDataTip2 == null) {
        break missingId;
      }

      id = R.id.tv_upload_data_tip3;
      TextView tvUploadDataTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadDataTip3 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded; the cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new ActivityPayingBinding((LinearLayout) rootView, btnCancelTrading, btnChangeOtherCard,
          ivPayingProcessBar, ivStepOne, ivStepThree, ivStepTwo, rlPayingException, titlebar,
          tvPayingResultTime, tvPayingUploadTime, tvPayingWaitingResult, tvStepOneTip,
          tvTradingException, tvTradingExceptionMsg, tvUploadDataTip, tvUploadDataTip2,
          tvUploadDataTip3);
    }
    // id is the one assigned just before the failing check. For example, when only
    // tv_upload_data_tip3 is absent, the message ends in id/tv_upload_data_tip3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
