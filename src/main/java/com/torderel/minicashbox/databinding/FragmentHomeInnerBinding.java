/*
 * Binds the fragment_home_inner layout, with a ConstraintLayout root, to fields for an
 * ImageBanner, two RecyclerViews, two ImageViews, two TextViews, a plain View and a
 * ConstraintLayout Group. It is used standalone through inflate and also by FragmentHomeBinding,
 * which calls bind on the included view it finds in fragment_home. In both cases bind checks the
 * nine children in a fixed order and throws on the first one missing.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.ImageBanner;

public final class FragmentHomeInnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so changing its visibility changes the visibility of every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupScenesMessage;

  @NonNull
  public final ImageBanner ibBanner;

  @NonNull
  public final ImageView ivCloseScenesMessage;

  @NonNull
  public final ImageView ivIconScenesMessage;

  @NonNull
  public final RecyclerView rvMyService;

  @NonNull
  public final RecyclerView rvPrefecture;

  @NonNull
  public final TextView tvContentScenes;

  @NonNull
  public final TextView tvOperationScenes;

  @NonNull
  public final View viewScenesMessage;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null.
   */
  private FragmentHomeInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupScenesMessage, @NonNull ImageBanner ibBanner,
      @NonNull ImageView ivCloseScenesMessage, @NonNull ImageView ivIconScenesMessage,
      @NonNull RecyclerView rvMyService, @NonNull RecyclerView rvPrefecture,
      @NonNull TextView tvContentScenes, @NonNull TextView tvOperationScenes,
      @NonNull View viewScenesMessage) {
    this.rootView = rootView;
    this.groupScenesMessage = groupScenesMessage;
    this.ibBanner = ibBanner;
    this.ivCloseScenesMessage = ivCloseScenesMessage;
    this.ivIconScenesMessage = ivIconScenesMessage;
    this.rvMyService = rvMyService;
    this.rvPrefecture = rvPrefecture;
    this.tvContentScenes = tvContentScenes;
    this.tvOperationScenes = tvOperationScenes;
    this.viewScenesMessage = viewScenesMessage;
  }

  /**
   * Returns the view given to bind; inside FragmentHomeBinding this is the view found under
   * home_inner_include.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only resolves layout parameters. When attachToParent is
    // true the root is added on the next line, which throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_home_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeInnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups search below rootView only, and id is reassigned before each one. So when both
    // rv_my_service and rv_prefecture are absent, the message names rv_my_service, the earlier of
    // the two.
    missingId: {
      id = R.id.group_scenes_message;
      Group groupScenesMessage = ViewBindings.findChildViewById(rootView, id);
      if (groupScenesMessage == null) {
        break missingId;
      }

      id = R.id.ib_banner;
      ImageBanner ibBanner = ViewBindings.findChildViewById(rootView, id);
      if (ibBanner == null) {
        break missingId;
      }

      id = R.id.iv_close_scenes_message;
      ImageView ivCloseScenesMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseScenesMessage == null) {
        break missingId;
      }

      id = R.id.iv_icon_scenes_message;
      ImageView ivIconScenesMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivIconScenesMessage == null) {
        break missingId;
      }

      id = R.id.rv_my_service;
      RecyclerView rvMyService = ViewBindings.findChildViewById(rootView, id);
      if (rvMyService == null) {
        break missingId;
      }

      id = R.id.rv_prefecture;
      RecyclerView rvPrefecture = ViewBindings.findChildViewById(rootView, id);
      if (rvPrefecture == null) {
        break missingId;
      }

      id = R.id.tv_content_scenes;
      TextView tvContentScenes = ViewBindings.findChildViewById(rootView, id);
      if (tvContentScenes == null) {
        break missingId;
      }

      id = R.id.tv_operation_scenes;
      TextView tvOperationScenes = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationScenes == null) {
        break missingId;
      }

      id = R.id.view_scenes_message;
      View viewScenesMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewScenesMessage == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if it is not a ConstraintLayout. When called
      // from FragmentHomeBinding, this means the included layout's top view must be a
      // ConstraintLayout.
      return new FragmentHomeInnerBinding((ConstraintLayout) rootView, groupScenesMessage,
          ibBanner, ivCloseScenesMessage, ivIconScenesMessage, rvMyService, rvPrefecture,
          tvContentScenes, tvOperationScenes, viewScenesMessage);
    }
    // Reached only through a break, with id holding the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
