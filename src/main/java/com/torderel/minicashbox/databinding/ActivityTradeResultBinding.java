/*
 * Binds the trade result screen: twenty required views of R.layout.activity_trade_result under a
 * ConstraintLayout root become public final fields. These include the home button, result card,
 * amount and order texts, two ConstraintLayout Groups, a scroll container, an ad RecyclerView and
 * three divider views. inflate builds the tree and calls bind. bind resolves each id in
 * declaration order and passes the views to the private constructor in that same order, or throws
 * as soon as one id is absent.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ActivityTradeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btHome;

  @NonNull
  public final CardView cvResult;

  @NonNull
  public final FrameLayout flLanRenAd;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references, so this field
   * is a handle for showing or hiding several views together.
   */
  @NonNull
  public final Group groupInsurance;

  @NonNull
  public final Group groupLike;

  @NonNull
  public final ImageView ivInsurance;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout lyAd;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final NestedScrollView resultSv;

  @NonNull
  public final RecyclerView rvAd;

  @NonNull
  public final TextView successInsurancePromptTv;

  @NonNull
  public final Toolbar tbTitle;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSignOrder;

  @NonNull
  public final TextView tvTradeResultTitle;

  /**
   * Typed as plain View, like viewLine2 and viewLine3, so a view of any class under this id
   * satisfies the lookup.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Takes twenty-one arguments in the same order that bind passes them. Adding or removing a view
   * means changing the field, this parameter list, the assignment and the lookup in bind together.
   */
  private ActivityTradeResultBinding(@NonNull ConstraintLayout rootView, @NonNull Button btHome,
      @NonNull CardView cvResult, @NonNull FrameLayout flLanRenAd, @NonNull Group groupInsurance,
      @NonNull Group groupLike, @NonNull ImageView ivInsurance, @NonNull ImageView ivSuccess,
      @NonNull LinearLayout lyAd, @NonNull LinearLayout lyContent,
      @NonNull NestedScrollView resultSv, @NonNull RecyclerView rvAd,
      @NonNull TextView successInsurancePromptTv, @NonNull Toolbar tbTitle,
      @NonNull TextView tvLike, @NonNull TextView tvMoney, @NonNull TextView tvSignOrder,
      @NonNull TextView tvTradeResultTitle, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewLine3) {
    this.rootView = rootView;
    this.btHome = btHome;
    this.cvResult = cvResult;
    this.flLanRenAd = flLanRenAd;
    this.groupInsurance = groupInsurance;
    this.groupLike = groupLike;
    this.ivInsurance = ivInsurance;
    this.ivSuccess = ivSuccess;
    this.lyAd = lyAd;
    this.lyContent = lyContent;
    this.resultSv = resultSv;
    this.rvAd = rvAd;
    this.successInsurancePromptTv = successInsurancePromptTv;
    this.tbTitle = tbTitle;
    this.tvLike = tvLike;
    this.tvMoney = tvMoney;
    this.tvSignOrder = tvSignOrder;
    this.tvTradeResultTitle = tvTradeResultTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are generated for the root during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and addView runs only on request, so attachToParent set to true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_trade_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search and left unchanged by the break, so the throw below
    // reports the first missing view. For example, if the first fourteen views exist but tv_money
    // does not, id equals R.id.tv_money when control leaves the block, and tv_sign_order through
    // view_line3 are never looked up.
    missingId: {
      id = R.id.bt_home;
      Button btHome = ViewBindings.findChildViewById(rootView, id);
      if (btHome == null) {
        break missingId;
      }

      id = R.id.cv_result;
      CardView cvResult = ViewBindings.findChildViewById(rootView, id);
      if (cvResult == null) {
        break missingId;
      }

      id = R.id.fl_lan_ren_ad;
      FrameLayout flLanRenAd = ViewBindings.findChildViewById(rootView, id);
      if (flLanRenAd == null) {
        break missingId;
      }

      id = R.id.group_insurance;
      // A Group is a View subclass with its own id in the layout, so it is found the same way as
      // ordinary views.
      Group groupInsurance = ViewBindings.findChildViewById(rootView, id);
      if (groupInsurance == null) {
        break missingId;
      }

      id = R.id.group_like;
      Group groupLike = ViewBindings.findChildViewById(rootView, id);
      if (groupLike == null) {
        break missingId;
      }

      id = R.id.iv_insurance;
      ImageView ivInsurance = ViewBindings.findChildViewById(rootView, id);
      if (ivInsurance == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ly_ad;
      LinearLayout lyAd = ViewBindings.findChildViewById(rootView, id);
      if (lyAd == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.result_sv;
      NestedScrollView resultSv = ViewBindings.findChildViewById(rootView, id);
      if (resultSv == null) {
        break missingId;
      }

      id = R.id.rv_ad;
      // bind only locates the RecyclerView; no adapter or layout manager is set on it here.
      RecyclerView rvAd = ViewBindings.findChildViewById(rootView, id);
      if (rvAd == null) {
        break missingId;
      }

      id = R.id.success_insurance_prompt_tv;
      TextView successInsurancePromptTv = ViewBindings.findChildViewById(rootView, id);
      if (successInsurancePromptTv == null) {
        break missingId;
      }

      id = R.id.tb_title;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under tb_title throws ClassCastException instead of breaking.
      Toolbar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_sign_order;
      TextView tvSignOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOrder == null) {
        break missingId;
      }

      id = R.id.tv_trade_result_title;
      TextView tvTradeResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeResultTitle == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      // This is the last of the twenty lookups; reaching the return means all of them were
      // non-null.
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException.
      return new ActivityTradeResultBinding((ConstraintLayout) rootView, btHome, cvResult,
          flLanRenAd, groupInsurance, groupLike, ivInsurance, ivSuccess, lyAd, lyContent, resultSv,
          rvAd, successInsurancePromptTv, tbTitle, tvLike, tvMoney, tvSignOrder, tvTradeResultTitle,
          viewLine1, viewLine2, viewLine3);
    }
    // The resource name, e.g. "com.torderel.minicashbox:id/view_line3", makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown out of both inflate overloads as well, so a layout missing any of the twenty ids
    // yields no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
