/*
 * Binds the fragment_home_pay layout. Its ConstraintLayout root holds an app bar, a toolbar, a
 * refresh container with its header, a scroll view, several image, text and plain views, and an
 * included sub-layout. inflate inflates the layout and passes its root to bind. bind finds each
 * required descendant by id, hands the included sub-layout to FragmentHomePayInnerBinding.bind,
 * and passes everything to the private constructor. Views of the included layout are reached
 * through the nested binding in homePayInnerInclude, not through fields of this class. If a
 * required view is missing at either level, binding fails with an exception naming that view.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.StateNestedScrollView;
import com.torderel.minicashbox.ui.widget.smartrefresh.header.HomeRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomePayBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablBar;

  @NonNull
  public final Guideline glFloat;

  @NonNull
  public final Group groupChangeMerchantType;

  @NonNull
  public final Group groupNewMerchantBackground;

  /**
   * Not a view but the binding of the included layout. It is built by
   * FragmentHomePayInnerBinding.bind from the view found under home_pay_inner_include, and its own
   * getRoot returns that same included view.
   */
  @NonNull
  public final FragmentHomePayInnerBinding homePayInnerInclude;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivCloseNewMerchant;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final ImageView ivFloatClose;

  @NonNull
  public final ImageView ivHeadRightIcon2;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivNewMerchant;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final LinearLayout lyFloat;

  @NonNull
  public final LinearLayout lyUnion;

  @NonNull
  public final StateNestedScrollView snsvRoot;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final HomeRefreshHeader srlHeader;

  @NonNull
  public final Toolbar tbBar;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMerchantType;

  /**
   * Held only as View, so callers get no subclass API. A view of any class carrying the id
   * satisfies the lookup.
   */
  @NonNull
  public final View viewChangeType;

  @NonNull
  public final View viewHeadBg;

  @NonNull
  public final View viewLocation;

  @NonNull
  public final View viewMerchantType;

  /**
   * Private; bind is its only caller and passes the inner binding already built.
   */
  private FragmentHomePayBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout ablBar,
      @NonNull Guideline glFloat, @NonNull Group groupChangeMerchantType,
      @NonNull Group groupNewMerchantBackground, @NonNull FragmentHomePayInnerBinding homePayInnerInclude,
      @NonNull ImageView ivChange, @NonNull ImageView ivCloseNewMerchant,
      @NonNull ImageView ivFloat, @NonNull ImageView ivFloatClose,
      @NonNull ImageView ivHeadRightIcon2, @NonNull ImageView ivLocation,
      @NonNull ImageView ivNewMerchant, @NonNull ImageView ivNotify, @NonNull LinearLayout lyFloat,
      @NonNull LinearLayout lyUnion, @NonNull StateNestedScrollView snsvRoot,
      @NonNull SmartRefreshLayout srlContainer, @NonNull HomeRefreshHeader srlHeader,
      @NonNull Toolbar tbBar, @NonNull TextView tvLocation, @NonNull TextView tvMerchantType,
      @NonNull View viewChangeType, @NonNull View viewHeadBg, @NonNull View viewLocation,
      @NonNull View viewMerchantType) {
    this.rootView = rootView;
    this.ablBar = ablBar;
    this.glFloat = glFloat;
    this.groupChangeMerchantType = groupChangeMerchantType;
    this.groupNewMerchantBackground = groupNewMerchantBackground;
    this.homePayInnerInclude = homePayInnerInclude;
    this.ivChange = ivChange;
    this.ivCloseNewMerchant = ivCloseNewMerchant;
    this.ivFloat = ivFloat;
    this.ivFloatClose = ivFloatClose;
    this.ivHeadRightIcon2 = ivHeadRightIcon2;
    this.ivLocation = ivLocation;
    this.ivNewMerchant = ivNewMerchant;
    this.ivNotify = ivNotify;
    this.lyFloat = lyFloat;
    this.lyUnion = lyUnion;
    this.snsvRoot = snsvRoot;
    this.srlContainer = srlContainer;
    this.srlHeader = srlHeader;
    this.tbBar = tbBar;
    this.tvLocation = tvLocation;
    this.tvMerchantType = tvMerchantType;
    this.viewChangeType = viewChangeType;
    this.viewHeadBg = viewHeadBg;
    this.viewLocation = viewLocation;
    this.viewMerchantType = viewMerchantType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no container layout params and the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static FragmentHomePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params. Attaching is always
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_home_pay, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it before any
      // binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in id.
    int id;
    // Checks 25 ids in a fixed order, and the first null ends the search. Each lookup searches the
    // whole subtree under rootView, so a view need not be a direct child of the root.
    missingId: {
      id = R.id.abl_bar;
      AppBarLayout ablBar = ViewBindings.findChildViewById(rootView, id);
      if (ablBar == null) {
        break missingId;
      }

      id = R.id.gl_float;
      Guideline glFloat = ViewBindings.findChildViewById(rootView, id);
      if (glFloat == null) {
        break missingId;
      }

      id = R.id.group_change_merchant_type;
      Group groupChangeMerchantType = ViewBindings.findChildViewById(rootView, id);
      if (groupChangeMerchantType == null) {
        break missingId;
      }

      id = R.id.group_new_merchant_background;
      Group groupNewMerchantBackground = ViewBindings.findChildViewById(rootView, id);
      if (groupNewMerchantBackground == null) {
        break missingId;
      }

      id = R.id.home_pay_inner_include;
      // Looked up as a plain View because only its presence matters here. Its type is checked by
      // the cast inside the inner bind.
      View homePayInnerInclude = ViewBindings.findChildViewById(rootView, id);
      if (homePayInnerInclude == null) {
        break missingId;
      }
      // The inner bind runs mid-sequence, before iv_change is checked. If the included layout
      // lacks one of its own views, the exception comes from the inner bind and names that inner
      // id. For example, if tv_content_scenes is missing inside the include and iv_change is also
      // absent, the message names tv_content_scenes.
      FragmentHomePayInnerBinding binding_homePayInnerInclude = FragmentHomePayInnerBinding.bind(homePayInnerInclude);

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_close_new_merchant;
      ImageView ivCloseNewMerchant = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseNewMerchant == null) {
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

      id = R.id.iv_head_right_icon2;
      ImageView ivHeadRightIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadRightIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_new_merchant;
      ImageView ivNewMerchant = ViewBindings.findChildViewById(rootView, id);
      if (ivNewMerchant == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.ly_float;
      LinearLayout lyFloat = ViewBindings.findChildViewById(rootView, id);
      if (lyFloat == null) {
        break missingId;
      }

      id = R.id.ly_union;
      LinearLayout lyUnion = ViewBindings.findChildViewById(rootView, id);
      if (lyUnion == null) {
        break missingId;
      }

      id = R.id.snsv_root;
      // findChildViewById returns the found view cast to the declared type. A view with this id
      // but of another class fails with ClassCastException at this assignment, not with the
      // missing-view error.
      StateNestedScrollView snsvRoot = ViewBindings.findChildViewById(rootView, id);
      if (snsvRoot == null) {
        break missingId;
      }

      id = R.id.srl_container;
      SmartRefreshLayout srlContainer = ViewBindings.findChildViewById(rootView, id);
      if (srlContainer == null) {
        break missingId;
      }

      id = R.id.srl_header;
      // Looked up from rootView like the others, not from srlContainer, since the search covers
      // every descendant.
      HomeRefreshHeader srlHeader = ViewBindings.findChildViewById(rootView, id);
      if (srlHeader == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      Toolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_merchant_type;
      TextView tvMerchantType = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantType == null) {
        break missingId;
      }

      id = R.id.view_change_type;
      View viewChangeType = ViewBindings.findChildViewById(rootView, id);
      if (viewChangeType == null) {
        break missingId;
      }

      id = R.id.view_head_bg;
      View viewHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadBg == null) {
        break missingId;
      }

      id = R.id.view_location;
      View viewLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation == null) {
        break missingId;
      }

      id = R.id.view_merchant_type;
      View viewMerchantType = ViewBindings.findChildViewById(rootView, id);
      if (viewMerchantType == null) {
        break missingId;
      }

      // Reached only after all 25 lookups and the inner bind succeeded. The cast needs the root of
      // fragment_home_pay to be a ConstraintLayout.
      return new FragmentHomePayBinding((ConstraintLayout) rootView, ablBar, glFloat,
          groupChangeMerchantType, groupNewMerchantBackground, binding_homePayInnerInclude, ivChange,
          ivCloseNewMerchant, ivFloat, ivFloatClose, ivHeadRightIcon2, ivLocation, ivNewMerchant,
          ivNotify, lyFloat, lyUnion, snsvRoot, srlContainer, srlHeader, tbBar, tvLocation,
          tvMerchantType, viewChangeType, viewHeadBg, viewLocation, viewMerchantType);
    }
    // Example: if view_head_bg is the first missing id, id holds R.id.view_head_bg. The message
    // then ends with a name of the form package:id/view_head_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
