/*
 * Binds the activity_choose_login_channel_kind_content layout, which holds a Button and a
 * RecyclerView under a ConstraintLayout root. Besides its own inflate path, its bind is called by
 * ActivityChooseLoginChannelKindBinding on the included view, so an id change here also breaks
 * that outer binding.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ActivityChooseLoginChannelKindContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConfirmLogin;

  @NonNull
  public final RecyclerView rvChannelKind;

  private ActivityChooseLoginChannelKindContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btConfirmLogin, @NonNull RecyclerView rvChannelKind) {
    this.rootView = rootView;
    this.btConfirmLogin = btConfirmLogin;
    this.rvChannelKind = rvChannelKind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLoginChannelKindContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLoginChannelKindContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root instead of parent; if attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_choose_login_channel_kind_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLoginChannelKindContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if bt_confirm_login is missing, id stays R.id.bt_confirm_login, rv_channel_kind
      // is never looked up, and the message names bt_confirm_login.
      id = R.id.bt_confirm_login;
      Button btConfirmLogin = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmLogin == null) {
        break missingId;
      }

      id = R.id.rv_channel_kind;
      RecyclerView rvChannelKind = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelKind == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // views are found.
      return new ActivityChooseLoginChannelKindContentBinding((ConstraintLayout) rootView,
          btConfirmLogin, rvChannelKind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
