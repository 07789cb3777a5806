/*
 * Gives typed access to the 35 child views of the fragment_account layout, whose root is a
 * ConstraintLayout, including the project's own ImageBanner, CircleBadgeView and HomeRefreshHeader
 * widgets and a SmartRefreshLayout. Callers inflate through either overload or bind an existing
 * root; bind searches for each child by id in a fixed order and builds the binding only when all
 * 35 are present, so the public final fields are never null once an instance exists. Nothing here
 * sets text, images or listeners; the binding only holds the references.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.CircleBadgeView;
import com.torderel.minicashbox.ui.widget.ImageBanner;
import com.torderel.minicashbox.ui.widget.smartrefresh.header.HomeRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot as ConstraintLayout, which holds because bind casts the root to that class
   * before building the binding; a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field types are what bind assigns each lookup result to, so the layout's view under each
   * id must be that class or a subclass; otherwise the assignment in bind fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ImageBanner adIb;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final CircleBadgeView cbvCoupon;

  @NonNull
  public final CardView cdService;

  @NonNull
  public final Button debugBt;

  /**
   * Guideline and Group are ConstraintLayout helpers, but they are still View subclasses, so they
   * are found by id like any other child.
   */
  @NonNull
  public final Guideline glFloat;

  @NonNull
  public final Group groupChange;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final ImageView ivFloatClose;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView levelPngIv;

  /**
   * Typed as plain View, so any view class under line1 satisfies the lookup; the same holds for
   * the five view_ fields below.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout lyFloat;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView rvPrefecture;

  @NonNull
  public final RecyclerView rvService;

  /**
   * srlContainer and srlHeader are both looked up from the fragment root, not from the refresh
   * layout, so the header only needs to sit somewhere under the root.
   */
  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final HomeRefreshHeader srlHeader;

  @NonNull
  public final TextView tvContentCoupon;

  @NonNull
  public final TextView tvContentReward;

  @NonNull
  public final TextView tvContentScore;

  @NonNull
  public final TextView tvMyService;

  @NonNull
  public final TextView tvTitleCoupon;

  @NonNull
  public final TextView tvTitleReward;

  @NonNull
  public final TextView tvTitleScore;

  @NonNull
  public final View viewChange;

  @NonNull
  public final View viewCoupon;

  @NonNull
  public final View viewCouponScoreContainer;

  @NonNull
  public final View viewReward;

  @NonNull
  public final View viewScore;

  /**
   * Private so the only way to get an instance is bind, which supplies every argument non-null;
   * the 36 parameters follow the same order as the fields.
   */
  private FragmentAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageBanner adIb,
      @NonNull ImageView avatarIv, @NonNull CircleBadgeView cbvCoupon, @NonNull CardView cdService,
      @NonNull Button debugBt, @NonNull Guideline glFloat, @NonNull Group groupChange,
      @NonNull TextView idTv, @NonNull ImageView ivChange, @NonNull ImageView ivFloat,
      @NonNull ImageView ivFloatClose, @NonNull ImageView ivHeadBg, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull ImageView ivSign, @NonNull ImageView levelPngIv,
      @NonNull View line1, @NonNull LinearLayout lyFloat, @NonNull TextView nameTv,
      @NonNull RecyclerView rvPrefecture, @NonNull RecyclerView rvService,
      @NonNull SmartRefreshLayout srlContainer, @NonNull HomeRefreshHeader srlHeader,
      @NonNull TextView tvContentCoupon, @NonNull TextView tvContentReward,
      @NonNull TextView tvContentScore, @NonNull TextView tvMyService,
      @NonNull TextView tvTitleCoupon, @NonNull TextView tvTitleReward,
      @NonNull TextView tvTitleScore, @NonNull View viewChange, @NonNull View viewCoupon,
      @NonNull View viewCouponScoreContainer, @NonNull View viewReward, @NonNull View viewScore) {
    this.rootView = rootView;
    this.adIb = adIb;
    this.avatarIv = avatarIv;
    this.cbvCoupon = cbvCoupon;
    this.cdService = cdService;
    this.debugBt = debugBt;
    this.glFloat = glFloat;
    this.groupChange = groupChange;
    this.idTv = idTv;
    this.ivChange = ivChange;
    this.ivFloat = ivFloat;
    this.ivFloatClose = ivFloatClose;
    this.ivHeadBg = ivHeadBg;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivSign = ivSign;
    this.levelPngIv = levelPngIv;
    this.line1 = line1;
    this.lyFloat = lyFloat;
    this.nameTv = nameTv;
    this.rvPrefecture = rvPrefecture;
    this.rvService = rvService;
    this.srlContainer = srlContainer;
    this.srlHeader = srlHeader;
    this.tvContentCoupon = tvContentCoupon;
    this.tvContentReward = tvContentReward;
    this.tvContentScore = tvContentScore;
    this.tvMyService = tvMyService;
    this.tvTitleCoupon = tvTitleCoupon;
    this.tvTitleReward = tvTitleReward;
    this.tvTitleScore = tvTitleScore;
    this.viewChange = viewChange;
    this.viewCoupon = viewCoupon;
    this.viewCouponScoreContainer = viewCouponScoreContainer;
    this.viewReward = viewReward;
    this.viewScore = viewScore;
  }

  /**
   * Returns the same root instance on every call; the binding holds it through a strong final
   * field, so keeping the binding keeps the whole view tree alive.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so no container supplies layout params for the root and the
   * caller must add it to a parent if one is wanted.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching would make it return the parent
    // rather than the layout root that bind expects; attaching is done by addView instead, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root that was inflated elsewhere, as long as its subtree contains every id
   * below and the root is a ConstraintLayout.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block acts as a single exit for failures: each lookup first stores its id, and
    // any null result breaks out with id naming that view. Lookups run in alphabetical order of
    // the field names, so with both iv_sign and name_tv absent the error names iv_sign, and later
    // ids are never searched.
    missingId: {
      id = R.id.ad_ib;
      ImageBanner adIb = ViewBindings.findChildViewById(rootView, id);
      if (adIb == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.cbv_coupon;
      CircleBadgeView cbvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (cbvCoupon == null) {
        break missingId;
      }

      id = R.id.cd_service;
      CardView cdService = ViewBindings.findChildViewById(rootView, id);
      if (cdService == null) {
        break missingId;
      }

      id = R.id.debug_bt;
      Button debugBt = ViewBindings.findChildViewById(rootView, id);
      if (debugBt == null) {
        break missingId;
      }

      id = R.id.gl_float;
      Guideline glFloat = ViewBindings.findChildViewById(rootView, id);
      if (glFloat == null) {
        break missingId;
      }

      // Only the Group's own id must be in the tree for this lookup; the views it refers to are
      // separate entries and are not checked here.
      id = R.id.group_change;
      Group groupChange = ViewBindings.findChildViewById(rootView, id);
      if (groupChange == null) {
        break missingId;
      }

      id = R.id.id_tv;
      TextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_float;
      ImageView ivFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivFloat == null) {
        break missingId;
      }

      id = R.id.iv_float_close;
      ImageView ivFloatClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatClose == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.level_png_iv;
      ImageView levelPngIv = ViewBindings.findChildViewById(rootView, id);
      if (levelPngIv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // Visibility does not matter for any lookup: a view set to GONE is still found, and only an
      // id absent from the tree fails.
      id = R.id.ly_float;
      LinearLayout lyFloat = ViewBindings.findChildViewById(rootView, id);
      if (lyFloat == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rv_prefecture;
      RecyclerView rvPrefecture = ViewBindings.findChildViewById(rootView, id);
      if (rvPrefecture == null) {
        break missingId;
      }

      id = R.id.rv_service;
      RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
      if (rvService == null) {
        break missingId;
      }

      // If this lookup fails, id already holds srl_container, so the throw below reports that view
      // even though 21 earlier lookups succeeded.
      id = R.id.srl_container;
      SmartRefreshLayout srlContainer = ViewBindings.findChildViewById(rootView, id);
      if (srlContainer == null) {
        break missingId;
      }

      id = R.id.srl_header;
      HomeRefreshHeader srlHeader = ViewBindings.findChildViewById(rootView, id);
      if (srlHeader == null) {
        break missingId;
      }

      id = R.id.tv_content_coupon;
      TextView tvContentCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCoupon == null) {
        break missingId;
      }

      id = R.id.tv_content_reward;
      TextView tvContentReward = ViewBindings.findChildViewById(rootView, id);
      if (tvContentReward == null) {
        break missingId;
      }

      id = R.id.tv_content_score;
      TextView tvContentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvContentScore == null) {
        break missingId;
      }

      id = R.id.tv_my_service;
      TextView tvMyService = ViewBindings.findChildViewById(rootView, id);
      if (tvMyService == null) {
        break missingId;
      }

      id = R.id.tv_title_coupon;
      TextView tvTitleCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCoupon == null) {
        break missingId;
      }

      id = R.id.tv_title_reward;
      TextView tvTitleReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReward == null) {
        break missingId;
      }

      id = R.id.tv_title_score;
      TextView tvTitleScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleScore == null) {
        break missingId;
      }

      id = R.id.view_change;
      View viewChange = ViewBindings.findChildViewById(rootView, id);
      if (viewChange == null) {
        break missingId;
      }

      id = R.id.view_coupon;
      View viewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewCoupon == null) {
        break missingId;
      }

      id = R.id.view_coupon_score_container;
      View viewCouponScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponScoreContainer == null) {
        break missingId;
      }

      id = R.id.view_reward;
      View viewReward = ViewBindings.findChildViewById(rootView, id);
      if (viewReward == null) {
        break missingId;
      }

      id = R.id.view_score;
      View viewScore = ViewBindings.findChildViewById(rootView, id);
      if (viewScore == null) {
        break missingId;
      }

      // Reached only after all 35 lookups returned non-null views; the cast is the single point
      // where the root's class is checked, so a FrameLayout root with every child present would
      // still throw ClassCastException here.
      return new FragmentAccountBinding((ConstraintLayout) rootView, adIb, avatarIv, cbvCoupon,
          cdService, debugBt, glFloat, groupChange, idTv, ivChange, ivFloat, ivFloatClose, ivHeadBg,
          ivIcon1, ivIcon2, ivSign, levelPngIv, line1, lyFloat, nameTv, rvPrefecture, rvService,
          srlContainer, srlHeader, tvContentCoupon, tvContentReward, tvContentScore, tvMyService,
          tvTitleCoupon, tvTitleReward, tvTitleScore, viewChange, viewCoupon,
          viewCouponScoreContainer, viewReward, viewScore);
    }
    // getResourceName gives the full resource name, for example com.torderel.minicashbox:id/ad_ib.
    // The message therefore shows which id to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers of bind and inflate never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
