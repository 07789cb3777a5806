/*
 * Gives typed references to the views of the trade_result_payment layout, so callers can read and
 * change them without looking each one up again. A caller gets an instance either from inflate,
 * which builds the view tree from that layout and hands its root to bind, or from bind directly on
 * a root it already holds. bind resolves the 27 child views by id in a fixed order. It either
 * builds the binding with all of them or throws, naming the first id it could not find. Every
 * reference is final, so an instance stays tied to the one tree it was bound to.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class TradeResultPaymentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It holds the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorTitleTv;

  /**
   * A ConstraintLayout Group applies its visibility to each view it references, so the five Group
   * fields show or hide several views at once.
   */
  @NonNull
  public final Group groupArriveTime;

  @NonNull
  public final Group groupCoupon;

  @NonNull
  public final Group groupInsurance;

  @NonNull
  public final Group groupScore;

  @NonNull
  public final Group groupType;

  @NonNull
  public final ImageView ivCouponTitle;

  @NonNull
  public final ImageView ivInsurance;

  @NonNull
  public final TextView moneyTv;

  /**
   * Both buttons are typed as Button, so bind fails if the view under that id is not a Button or a
   * subclass of it.
   */
  @NonNull
  public final Button returnHomeBt;

  @NonNull
  public final Button scoreBt;

  @NonNull
  public final TextView successInsurancePromptTv;

  @NonNull
  public final TextView tvArriveTimeContent;

  @NonNull
  public final TextView tvArriveTimeTitle;

  @NonNull
  public final TextView tvCouponContent;

  @NonNull
  public final TextView tvScoreContent;

  @NonNull
  public final TextView tvScoreTitle;

  @NonNull
  public final TextView tvTypeContent;

  @NonNull
  public final TextView tvTypeTitle;

  /**
   * The view* container fields are typed only as View, so any view class under these ids satisfies
   * bind.
   */
  @NonNull
  public final View viewArriveTimeContainer;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewClose;

  @NonNull
  public final View viewContainer;

  @NonNull
  public final View viewCouponContainer;

  @NonNull
  public final View viewMoneyContainer;

  @NonNull
  public final View viewScoreContainer;

  @NonNull
  public final View viewTypeContainer;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor itself only stores references and checks nothing.
   */
  private TradeResultPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorTitleTv, @NonNull Group groupArriveTime, @NonNull Group groupCoupon,
      @NonNull Group groupInsurance, @NonNull Group groupScore, @NonNull Group groupType,
      @NonNull ImageView ivCouponTitle, @NonNull ImageView ivInsurance, @NonNull TextView moneyTv,
      @NonNull Button returnHomeBt, @NonNull Button scoreBt,
      @NonNull TextView successInsurancePromptTv, @NonNull TextView tvArriveTimeContent,
      @NonNull TextView tvArriveTimeTitle, @NonNull TextView tvCouponContent,
      @NonNull TextView tvScoreContent, @NonNull TextView tvScoreTitle,
      @NonNull TextView tvTypeContent, @NonNull TextView tvTypeTitle,
      @NonNull View viewArriveTimeContainer, @NonNull View viewBg, @NonNull View viewClose,
      @NonNull View viewContainer, @NonNull View viewCouponContainer,
      @NonNull View viewMoneyContainer, @NonNull View viewScoreContainer,
      @NonNull View viewTypeContainer) {
    this.rootView = rootView;
    this.errorTitleTv = errorTitleTv;
    this.groupArriveTime = groupArriveTime;
    this.groupCoupon = groupCoupon;
    this.groupInsurance = groupInsurance;
    this.groupScore = groupScore;
    this.groupType = groupType;
    this.ivCouponTitle = ivCouponTitle;
    this.ivInsurance = ivInsurance;
    this.moneyTv = moneyTv;
    this.returnHomeBt = returnHomeBt;
    this.scoreBt = scoreBt;
    this.successInsurancePromptTv = successInsurancePromptTv;
    this.tvArriveTimeContent = tvArriveTimeContent;
    this.tvArriveTimeTitle = tvArriveTimeTitle;
    this.tvCouponContent = tvCouponContent;
    this.tvScoreContent = tvScoreContent;
    this.tvScoreTitle = tvScoreTitle;
    this.tvTypeContent = tvTypeContent;
    this.tvTypeTitle = tvTypeTitle;
    this.viewArriveTimeContainer = viewArriveTimeContainer;
    this.viewBg = viewBg;
    this.viewClose = viewClose;
    this.viewContainer = viewContainer;
    this.viewCouponContainer = viewCouponContainer;
    this.viewMoneyContainer = viewMoneyContainer;
    this.viewScoreContainer = viewScoreContainer;
    this.viewTypeContainer = viewTypeContainer;
  }

  /**
   * Returns the top view of the layout. After the one-argument inflate, this is the view the
   * caller must attach or set as content itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The inflater therefore ignores the root's
   * layout parameters from the layout, and the caller must place getRoot() somewhere.
   */
  @NonNull
  public static TradeResultPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeResultPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from the parent while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.trade_result_payment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // root is attached before bind runs, so bind works on the attached tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeResultPaymentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed. The code after the block turns that id into the exception message.
    int id;
    // Each null result breaks out of the block, so the first missing view ends the search and
    // later ids are never checked. For example, if group_coupon is absent, the block exits after
    // the third lookup with id equal to R.id.group_coupon.
    missingId: {
      id = R.id.error_title_tv;
      // findChildViewById searches the views beneath rootView and returns null when none has this
      // id. The target type comes from the local variable, so a view of the wrong class under the
      // id fails with a ClassCastException, not a null.
      TextView errorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleTv == null) {
        break missingId;
      }

      id = R.id.group_arrive_time;
      Group groupArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (groupArriveTime == null) {
        break missingId;
      }

      id = R.id.group_coupon;
      Group groupCoupon = ViewBindings.findChildViewById(rootView, id);
      if (groupCoupon == null) {
        break missingId;
      }

      id = R.id.group_insurance;
      Group groupInsurance = ViewBindings.findChildViewById(rootView, id);
      if (groupInsurance == null) {
        break missingId;
      }

      id = R.id.group_score;
      Group groupScore = ViewBindings.findChildViewById(rootView, id);
      if (groupScore == null) {
        break missingId;
      }

      id = R.id.group_type;
      Group groupType = ViewBindings.findChildViewById(rootView, id);
      if (groupType == null) {
        break missingId;
      }

      id = R.id.iv_coupon_title;
      ImageView ivCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponTitle == null) {
        break missingId;
      }

      id = R.id.iv_insurance;
      ImageView ivInsurance = ViewBindings.findChildViewById(rootView, id);
      if (ivInsurance == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.return_home_bt;
      Button returnHomeBt = ViewBindings.findChildViewById(rootView, id);
      if (returnHomeBt == null) {
        break missingId;
      }

      id = R.id.score_bt;
      Button scoreBt = ViewBindings.findChildViewById(rootView, id);
      if (scoreBt == null) {
        break missingId;
      }

      id = R.id.success_insurance_prompt_tv;
      TextView successInsurancePromptTv = ViewBindings.findChildViewById(rootView, id);
      if (successInsurancePromptTv == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time_content;
      TextView tvArriveTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTimeContent == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time_title;
      TextView tvArriveTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_content;
      TextView tvCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponContent == null) {
        break missingId;
      }

      id = R.id.tv_score_content;
      TextView tvScoreContent = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreContent == null) {
        break missingId;
      }

      id = R.id.tv_score_title;
      TextView tvScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_content;
      TextView tvTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeContent == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.view_arrive_time_container;
      View viewArriveTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewArriveTimeContainer == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.view_container;
      View viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.view_coupon_container;
      View viewCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponContainer == null) {
        break missingId;
      }

      id = R.id.view_money_container;
      View viewMoneyContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewMoneyContainer == null) {
        break missingId;
      }

      id = R.id.view_score_container;
      View viewScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewScoreContainer == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all 27 ids resolved.
      id = R.id.view_type_container;
      View viewTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeContainer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child is found. A root of another type
      // therefore fails here with a ClassCastException, not with the missing-view exception.
      return new TradeResultPaymentBinding((ConstraintLayout) rootView, errorTitleTv,
          groupArriveTime, groupCoupon, groupInsurance, groupScore, groupType, ivCouponTitle,
          ivInsurance, moneyTv, returnHomeBt, scoreBt, successInsurancePromptTv, tvArriveTimeContent,
          tvArriveTimeTitle, tvCouponContent, tvScoreContent, tvScoreTitle, tvTypeContent,
          tvTypeTitle, viewArriveTimeContainer, viewBg, viewClose, viewContainer,
          viewCouponContainer, viewMoneyContainer, viewScoreContainer, viewTypeContainer);
    }
    // getResourceName returns the full name, of the form package:id/group_coupon, so the message
    // names the id rather than a bare integer.
    String missingId =
        rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull return true: callers either get a
    // complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
