/*
 * Binds fragment_home_pay_inner, holding its tab layout, pager, two recycler lists and message
 * views as final fields set once through bind. It works on its own through inflate. It is also the
 * nested binding that FragmentHomePayBinding builds from its included view; in that case bind
 * receives the include's root rather than a freshly inflated one. bind checks ten ids in a fixed
 * order and throws for the first one missing, so every field of a returned instance is non-null.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torderel.minicashbox.R;

public final class FragmentHomePayInnerBinding implements ViewBinding {
  /**
   * Value of getRoot. When this binding is nested, it is the same view object that the outer
   * binding found under home_pay_inner_include.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint helper with its own id, found like any other view.
   */
  @NonNull
  public final Group groupScenesMessage;

  @NonNull
  public final ImageView ivCloseScenesMessage;

  @NonNull
  public final ImageView ivIconScenesMessage;

  @NonNull
  public final RecyclerView rvPrefecture;

  @NonNull
  public final RecyclerView rvSquare;

  @NonNull
  public final TabLayout tlPayType;

  @NonNull
  public final TextView tvContentScenes;

  @NonNull
  public final TextView tvOperationScenes;

  @NonNull
  public final View viewScenesMessage;

  @NonNull
  public final ViewPager2 vpPayAmount;

  /**
   * Private, so instances come only from bind after all ten lookups succeeded.
   */
  private FragmentHomePayInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupScenesMessage, @NonNull ImageView ivCloseScenesMessage,
      @NonNull ImageView ivIconScenesMessage, @NonNull RecyclerView rvPrefecture,
      @NonNull RecyclerView rvSquare, @NonNull TabLayout tlPayType,
      @NonNull TextView tvContentScenes, @NonNull TextView tvOperationScenes,
      @NonNull View viewScenesMessage, @NonNull ViewPager2 vpPayAmount) {
    this.rootView = rootView;
    this.groupScenesMessage = groupScenesMessage;
    this.ivCloseScenesMessage = ivCloseScenesMessage;
    this.ivIconScenesMessage = ivIconScenesMessage;
    this.rvPrefecture = rvPrefecture;
    this.rvSquare = rvSquare;
    this.tlPayType = tlPayType;
    this.tvContentScenes = tvContentScenes;
    this.tvOperationScenes = tvOperationScenes;
    this.viewScenesMessage = viewScenesMessage;
    this.vpPayAmount = vpPayAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no container layout params and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static FragmentHomePayInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePayInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching is done explicitly. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_pay_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePayInnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in id.
    int id;
    // The search covers only rootView's descendants. When called from FragmentHomePayBinding, it
    // is limited to the included subtree, so matching ids elsewhere in the outer layout are not
    // picked up.
    missingId: {
      id = R.id.group_scenes_message;
      Group groupScenesMessage = ViewBindings.findChildViewById(rootView, id);
      if (groupScenesMessage == null) {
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

      id = R.id.rv_prefecture;
      RecyclerView rvPrefecture = ViewBindings.findChildViewById(rootView, id);
      if (rvPrefecture == null) {
        break missingId;
      }

      id = R.id.rv_square;
      RecyclerView rvSquare = ViewBindings.findChildViewById(rootView, id);
      if (rvSquare == null) {
        break missingId;
      }

      id = R.id.tl_pay_type;
      TabLayout tlPayType = ViewBindings.findChildViewById(rootView, id);
      if (tlPayType == null) {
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

      id = R.id.vp_pay_amount;
      // The view is cast to ViewPager2 at this assignment. A view of another class under this id
      // fails with ClassCastException, not the missing-view error.
      ViewPager2 vpPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (vpPayAmount == null) {
        break missingId;
      }

      // The cast needs the root, or the include's root when nested, to be a ConstraintLayout.
      return new FragmentHomePayInnerBinding((ConstraintLayout) rootView, groupScenesMessage,
          ivCloseScenesMessage, ivIconScenesMessage, rvPrefecture, rvSquare, tlPayType,
          tvContentScenes, tvOperationScenes, viewScenesMessage, vpPayAmount);
    }
    // Example: if only vp_pay_amount is missing, nine lookups pass and id holds
    // R.id.vp_pay_amount. When nested, this same exception propagates out of
    // FragmentHomePayBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
