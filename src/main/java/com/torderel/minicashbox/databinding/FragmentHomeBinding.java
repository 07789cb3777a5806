/*
 * Binds the fragment_home layout, whose top view is a FrameLayout, to typed fields for its app
 * bar, refresh container, scroll view, images and texts. inflate builds the tree and hands the
 * root to bind, which checks required children by id in a fixed order. bind reuses the root itself
 * as one field and delegates an included sub-layout to FragmentHomeInnerBinding.bind, so the
 * result nests a second binding. A missing view at either level ends in a NullPointerException
 * naming its id.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.StateNestedScrollView;
import com.torderel.minicashbox.ui.widget.smartrefresh.header.HomeRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The same object as homeFragmentRootCl; kept private and exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout ablBar;

  @NonNull
  public final Guideline glFloat;

  /**
   * Not looked up by id: bind fills it with the root FrameLayout, so it and getRoot always refer
   * to the same view.
   */
  @NonNull
  public final FrameLayout homeFragmentRootCl;

  /**
   * A nested binding over the included layout's own root, giving access to its children as fields
   * such as homeInnerInclude.rvMyService.
   */
  @NonNull
  public final FragmentHomeInnerBinding homeInnerInclude;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final ImageView ivFloatClose;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivHeadRightIcon1;

  @NonNull
  public final ImageView ivHeadRightIcon2;

  @NonNull
  public final ImageView ivHeaderCenter;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout lyFloat;

  @NonNull
  public final StateNestedScrollView snsvRoot;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final HomeRefreshHeader srlHeader;

  @NonNull
  public final Toolbar tbBar;

  @NonNull
  public final TabLayout tbHead;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final View viewHeadBg;

  @NonNull
  public final View viewLocation;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout ablBar,
      @NonNull Guideline glFloat, @NonNull FrameLayout homeFragmentRootCl,
      @NonNull FragmentHomeInnerBinding homeInnerInclude, @NonNull ImageView ivFloat,
      @NonNull ImageView ivFloatClose, @NonNull ImageView ivHeadBg,
      @NonNull ImageView ivHeadRightIcon1, @NonNull ImageView ivHeadRightIcon2,
      @NonNull ImageView ivHeaderCenter, @NonNull ImageView ivLocation,
      @NonNull LinearLayout lyFloat, @NonNull StateNestedScrollView snsvRoot,
      @NonNull SmartRefreshLayout srlContainer, @NonNull HomeRefreshHeader srlHeader,
      @NonNull Toolbar tbBar, @NonNull TabLayout tbHead, @NonNull TextView tvLocation,
      @NonNull View viewHeadBg, @NonNull View viewLocation) {
    this.rootView = rootView;
    this.ablBar = ablBar;
    this.glFloat = glFloat;
    this.homeFragmentRootCl = homeFragmentRootCl;
    this.homeInnerInclude = homeInnerInclude;
    this.ivFloat = ivFloat;
    this.ivFloatClose = ivFloatClose;
    this.ivHeadBg = ivHeadBg;
    this.ivHeadRightIcon1 = ivHeadRightIcon1;
    this.ivHeadRightIcon2 = ivHeadRightIcon2;
    this.ivHeaderCenter = ivHeaderCenter;
    this.ivLocation = ivLocation;
    this.lyFloat = lyFloat;
    this.snsvRoot = snsvRoot;
    this.srlContainer = srlContainer;
    this.srlHeader = srlHeader;
    this.tbBar = tbBar;
    this.tbHead = tbHead;
    this.tvLocation = tvLocation;
    this.viewHeadBg = viewHeadBg;
    this.viewLocation = viewLocation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only resolves layout parameters. When attachToParent is
    // true the root is added on the next line, which throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup goes through ViewBindings.findChildViewById, which searches the children of
    // rootView but not rootView itself. id is assigned before each search so that the code after
    // the block can name the view that broke out.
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

      // The root's own id would not be found, because findChildViewById skips the root, so the
      // root is cast directly. A root that is not a FrameLayout throws ClassCastException here,
      // before any later lookup.
      FrameLayout homeFragmentRootCl = (FrameLayout) rootView;

      id = R.id.home_inner_include;
      // The included layout is fetched as a plain View and handed to
      // FragmentHomeInnerBinding.bind, which casts it to ConstraintLayout and checks nine children
      // of its own.
      View homeInnerInclude = ViewBindings.findChildViewById(rootView, id);
      if (homeInnerInclude == null) {
        break missingId;
      }
      // A child missing inside the include throws from the inner bind with that inner id, for
      // example view_scenes_message. That exception is not caught here, so the outer lookups after
      // this point never run.
      FragmentHomeInnerBinding binding_homeInnerInclude = FragmentHomeInnerBinding.bind(homeInnerInclude);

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

      id = R.id.iv_head_right_icon1;
      ImageView ivHeadRightIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadRightIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_head_right_icon2;
      ImageView ivHeadRightIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadRightIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_header_center;
      ImageView ivHeaderCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderCenter == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ly_float;
      LinearLayout lyFloat = ViewBindings.findChildViewById(rootView, id);
      if (lyFloat == null) {
        break missingId;
      }

      id = R.id.snsv_root;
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
      HomeRefreshHeader srlHeader = ViewBindings.findChildViewById(rootView, id);
      if (srlHeader == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      Toolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tb_head;
      TabLayout tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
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

      // The first constructor argument and homeFragmentRootCl are the same FrameLayout.
      return new FragmentHomeBinding((FrameLayout) rootView, ablBar, glFloat, homeFragmentRootCl,
          binding_homeInnerInclude, ivFloat, ivFloatClose, ivHeadBg, ivHeadRightIcon1,
          ivHeadRightIcon2, ivHeaderCenter, ivLocation, lyFloat, snsvRoot, srlContainer, srlHeader,
          tbBar, tbHead, tvLocation, viewHeadBg, viewLocation);
    }
    // getResourceName turns the integer id into a name of the form package:type/entry for the
    // message. An id it cannot find makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
