/*
 * Binds the views of the activity_safe_setting layout, whose root is a ConstraintLayout rather
 * than the LinearLayout used by the other bindings here. Thirteen children are looked up: an
 * AppBarLayout, a CheckBox, a Titlebar from the wallet kits package, a text view and nine views
 * held only as plain View. bind finds all of them before calling the private constructor, so an
 * instance exists only when the whole set is present, and its fields never change after that.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torderel.minicashbox.R;
import com.torderel.wallet.kits.widget.Titlebar;

public final class ActivitySafeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablBar;

  @NonNull
  public final CheckBox cbFinger;

  /**
   * This Titlebar is a different class from the TitleBar used elsewhere in this package, so the
   * layout must declare this exact type under tb_bar.
   */
  @NonNull
  public final Titlebar tbBar;

  @NonNull
  public final TextView tvFinger;

  /**
   * This and the eight fields after it are plain View, so bind checks only that a view with the id
   * exists; any widget class satisfies it.
   */
  @NonNull
  public final View viewAccountCenter;

  @NonNull
  public final View viewChangeBankCard;

  @NonNull
  public final View viewChangePassword;

  @NonNull
  public final View viewChangePhone;

  @NonNull
  public final View viewFinger;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  private ActivitySafeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablBar, @NonNull CheckBox cbFinger, @NonNull Titlebar tbBar,
      @NonNull TextView tvFinger, @NonNull View viewAccountCenter, @NonNull View viewChangeBankCard,
      @NonNull View viewChangePassword, @NonNull View viewChangePhone, @NonNull View viewFinger,
      @NonNull View viewLine1, @NonNull View viewLine2, @NonNull View viewLine3,
      @NonNull View viewLine4) {
    this.rootView = rootView;
    this.ablBar = ablBar;
    this.cbFinger = cbFinger;
    this.tbBar = tbBar;
    this.tvFinger = tvFinger;
    this.viewAccountCenter = viewAccountCenter;
    this.viewChangeBankCard = viewChangeBankCard;
    this.viewChangePassword = viewChangePassword;
    this.viewChangePhone = viewChangePhone;
    this.viewFinger = viewFinger;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params only; attaching, if asked for,
    // happens through addView, so a true flag with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.activity_safe_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Thirteen lookups in a fixed order, each ending the block on a miss; with the first ten found
    // and view_line2 absent, id is left at R.id.view_line2, view_line3 and view_line4 are skipped,
    // and the message names view_line2.
    missingId: {
      id = R.id.abl_bar;
      AppBarLayout ablBar = ViewBindings.findChildViewById(rootView, id);
      if (ablBar == null) {
        break missingId;
      }

      id = R.id.cb_finger;
      CheckBox cbFinger = ViewBindings.findChildViewById(rootView, id);
      if (cbFinger == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      Titlebar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_finger;
      TextView tvFinger = ViewBindings.findChildViewById(rootView, id);
      if (tvFinger == null) {
        break missingId;
      }

      id = R.id.view_account_center;
      View viewAccountCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewAccountCenter == null) {
        break missingId;
      }

      id = R.id.view_change_bank_card;
      View viewChangeBankCard = ViewBindings.findChildViewById(rootView, id);
      if (viewChangeBankCard == null) {
        break missingId;
      }

      id = R.id.view_change_password;
      View viewChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (viewChangePassword == null) {
        break missingId;
      }

      id = R.id.view_change_phone;
      View viewChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (viewChangePhone == null) {
        break missingId;
      }

      id = R.id.view_finger;
      View viewFinger = ViewBindings.findChildViewById(rootView, id);
      if (viewFinger == null) {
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
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      // Casting to ConstraintLayout ties this binding to a root of that type; a root of another
      // class throws ClassCastException here, after all thirteen lookups have already passed.
      return new ActivitySafeSettingBinding((ConstraintLayout) rootView, ablBar, cbFinger, tbBar,
          tvFinger, viewAccountCenter, viewChangeBankCard, viewChangePassword, viewChangePhone,
          viewFinger, viewLine1, viewLine2, viewLine3, viewLine4);
    }
    // getResourceName gives the id's full package:type/entry name, so the message shows which of
    // the thirteen views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
